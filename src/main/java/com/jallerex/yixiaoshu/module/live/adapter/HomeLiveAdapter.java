/*
 * Binds each live-stream entry to a list row: it turns the entry's start time into a date label
 * and a start-time label, fills in the title, audience count and cover image, and styles the
 * status button from the status code. BaseQuickAdapter calls convert each time a row is bound. For
 * that reason every view is set on every call, because a recycled row would otherwise keep an
 * earlier item's text or colors.
 */
package com.jallerex.yixiaoshu.module.live.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.jallerex.libcore.model.live.HomeLiveListBean;
import com.jallerex.libutils.TimeUtils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeLiveAdapter extends BaseQuickAdapter<HomeLiveListBean, BaseViewHolder> {


    /**
     * No context is passed in, because convert uses the mContext field inherited from
     * BaseQuickAdapter.
     */
    public HomeLiveAdapter() {
        super(R.layout.item_home_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLiveListBean item) {
        // The live time must match "yyyy-MM-dd HH:mm:ss". If it does not parse, both time labels
        // are cleared.
        Date date = TimeUtils.stringToDate(item.getLiveTime(),"yyyy-MM-dd HH:mm:ss");
        // HH and mm are zero-padded, so a start at hour 9, minute 5 shows as "09点05分开播" in the
        // airtime label.
        if(date!=null){
            helper.setText(R.id.tv_time, TimeUtils.getTime(date.getTime(),new SimpleDateFormat("MM月dd日")))
                    .setText(R.id.tv_airtime, TimeUtils.getTime(date.getTime(),new SimpleDateFormat("HH点mm分开播")));
        } else {
            // Both labels are cleared on purpose, so a recycled row never shows the time of an
            // earlier item.
            helper.setText(R.id.tv_time, "")
                    .setText(R.id.tv_airtime, "");
        }
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_people_number, item.getAudienceNum() + "人观看");
        ImageLoaderManager.LoadImage(mContext, item.getLiveCoverUrl(),
                (ImageView) helper.getView(R.id.qmui_iv_img));
        QMUIRoundButton qmuiBtnState = (QMUIRoundButton) helper.getView(R.id.qmui_btn_state);
        qmuiBtnState.setChangeAlphaWhenPress(true);
        //直播状态 2-直播中  3-直播结束 4-直播回放 其余-待开播
        switch (item.getStatus()) {
            case 2:
                qmuiBtnState.setText("直播中");
                qmuiBtnState.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_FA8C16));
                qmuiBtnState.setTextColor(ContextCompat.getColor(mContext,R.color.app_white));
                break;
            case 3:
                qmuiBtnState.setText("直播结束");
                qmuiBtnState.setBackgroundColor(ContextCompat.getColor(mContext,R.color.text_EEEEEE));
                qmuiBtnState.setTextColor(ContextCompat.getColor(mContext,R.color.color_b2b2b2));
                break;
            case 4:
                qmuiBtnState.setText("直播回放");
                qmuiBtnState.setBackgroundColor(ContextCompat.getColor(mContext,R.color.main));
                qmuiBtnState.setTextColor(ContextCompat.getColor(mContext,R.color.app_white));
                break;
            // Any code other than 2, 3 or 4 lands here, including codes the app does not know.
            default:
                qmuiBtnState.setText("待开播");
                qmuiBtnState.setBackgroundColor(ContextCompat.getColor(mContext,R.color.main));
                qmuiBtnState.setTextColor(ContextCompat.getColor(mContext,R.color.app_white));
                break;
        }
    }
}
