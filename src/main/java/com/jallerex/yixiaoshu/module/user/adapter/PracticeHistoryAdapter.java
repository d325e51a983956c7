/*
 * Fills each practice-history row from one record with the course name, answer count, an "answered
 * ago" label and a continue button whose text and colors follow the finish status.
 * BaseQuickAdapter calls convert for every bound row, which also registers the continue and redo
 * buttons as child-click targets.
 */
package com.jallerex.yixiaoshu.module.user.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.user.PracticeHistoryBean;
import com.jallerex.yixiaoshu.R;

public class PracticeHistoryAdapter extends BaseQuickAdapter<PracticeHistoryBean.RecordsBean, BaseViewHolder> {
    @BindView(R.id.app_tv_history_title)
    TextView appTvHistoryTitle;
    @BindView(R.id.app_tv_total)
    TextView appTvTotal;
    @BindView(R.id.app_history_time)
    TextView appHistoryTime;
    @BindView(R.id.app_history_continue)
    TextView appHistoryContinue;
    @BindView(R.id.app_tv_btn_redo)
    TextView appTvBtnRedo;

    /**
     * Hands the row layout to BaseQuickAdapter, which inflates it for each new holder.
     */
    public PracticeHistoryAdapter() {
        super(R.layout.app_item_practice_history_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PracticeHistoryBean.RecordsBean item) {
        // With a null record nothing is written or registered for the row.
        if (item != null) {
            // The time label uses the largest non-zero unit: days 0, hours 3, minutes 20 gives the
            // hours text with 3, and all three at zero gives the "just now" text.
            helper.setText(R.id.app_tv_history_title, item.getCourseName())
                  .setText(R.id.app_tv_total, "共答" + item.getAnswerNumber() + "道题")
                  .setText(R.id.app_history_time,
                           item.getDays() != 0?item.getDays() + "天前答过":
                           item.getHours() != 0?item.getHours() + "小时前答过":
                           item.getMinutes() != 0?item.getMinutes() + "分钟前答过":"刚刚")
                  .setText(R.id.app_history_continue, item.getFinishStatus() == 0?"已做完":"继续")
                  .setBackgroundRes(R.id.app_history_continue,
                                    item.getFinishStatus() == 0?R.drawable.bg_stroke_round_green_btn:R.drawable.bg_solid_round_green_btn)
                  .setTextColor(R.id.app_history_continue,
                                item.getFinishStatus() == 0?ContextCompat.getColor(mContext, R.color.app_green_main_theme):ContextCompat.getColor(mContext, R.color.app_white));
            // Clicks on these two views go to the adapter's item-child click listener, not the
            // item click listener.
            helper.addOnClickListener(R.id.app_history_continue);
            helper.addOnClickListener(R.id.app_tv_btn_redo);
        }

    }
}
