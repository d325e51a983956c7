/*
 * Binds downloads still in progress: cover, title, total size, progress bar, and a status label
 * chosen from the item's status. It also decides whether the row's swipe menu is enabled.
 * setNewProgress swaps in an updated item matched by vid and refreshes only that row, so progress
 * callbacks can update one row without rebinding the whole list.
 */
package com.jallerex.yixiaoshu.module.cache.adapter;

import android.util.Log;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * 正在缓存的课程列表适配器
 */
public class DownLoadingListAdapter extends BaseQuickAdapter<AliyunDownloadMediaInfo, BaseViewHolder> {

    boolean isMenu = true;

    public DownLoadingListAdapter() {
        super(R.layout.app_item_downloading);
    }

    @Override
    protected void convert(BaseViewHolder helper, AliyunDownloadMediaInfo item) {

        QMUIRadiusImageView qmuiRadiusImageView = helper.getView(R.id.app_qiv_image);
        ImageLoaderManager.LoadImage(mContext, item.getCoverUrl(),qmuiRadiusImageView);
        helper.setText(R.id.app_tv_title, item.getLessonIdName() == null?item.getTitle():item.getLessonIdName())
                .setText(R.id.tv_total_size, "/" + item.getSize() / 1024 / 1024 +"M")
                .addOnClickListener(R.id.cl_downloading)
                .addOnClickListener(R.id.tv_delete);

        // The status object's string form is lowercased so it can be matched against the lowercase
        // cases of the switch below.
        String status = item.getStatus().toString().toLowerCase();

        ProgressBar progressBar = helper.getView(R.id.progressbar);
        progressBar.setProgress(item.getProgress());

        // Sets a default label before the switch, so a recycled view never keeps the text or
        // colour of the row it showed before.
        helper.setText(R.id.tv_number_progress,"等待缓存").setTextColor(R.id.tv_number_progress, ContextCompat.getColor(mContext, R.color.color_b2b2b2));


        Log.i("TAG","进度~！：："+item.getProgress()+";状态："+item.getStatus().toString().toLowerCase());
        SwipeMenuLayout smLeft = helper.getView(R.id.sl_downloading);
        // Swipe is enabled up front for the same reason. Only the path that reaches the end of the
        // method turns it off again.
        smLeft.setSwipeEnable(true);
        // Only "start" and "wait" break out to the remaining-size code below. "complete", "stop"
        // and any other status return early and leave the swipe menu enabled.
        switch (status){
            case "complete": //下载完成
                helper.setText(R.id.tv_number_progress,"已完成").setTextColor(R.id.tv_number_progress, ContextCompat.getColor(mContext, R.color.color_b2b2b2));
                smLeft.setSwipeEnable(true);
                return;
            case "start"://准备下载
            case "wait"://等待下载中。。。
                helper.setText(R.id.tv_number_progress,"等待缓存").setTextColor(R.id.tv_number_progress, ContextCompat.getColor(mContext, R.color.color_b2b2b2));
                smLeft.setSwipeEnable(true);
                break;
            case "stop"://下载已停止
                helper.setText(R.id.tv_number_progress,"继续缓存").setTextColor(R.id.tv_number_progress, ContextCompat.getColor(mContext, R.color.color_FA8C16));
                smLeft.setSwipeEnable(true);
                return;
            default:
                helper.setText(R.id.tv_number_progress,"等待缓存").setTextColor(R.id.tv_number_progress, ContextCompat.getColor(mContext, R.color.color_b2b2b2));
                smLeft.setSwipeEnable(true);
                return;
        }
        // At zero progress the row keeps the waiting label instead of a remaining size.
        if (item.getProgress()==0){
            helper.setText(R.id.tv_number_progress,"等待缓存").setTextColor(R.id.tv_number_progress, ContextCompat.getColor(mContext, R.color.color_b2b2b2));
        }else {
            // Remaining megabytes = (100 − progress) × size ÷ 1,048,576 ÷ 100. For example,
            // progress 40 and size 104,857,600 give 60 × 104,857,600 ÷ 1,048,576 ÷ 100 = 60, so
            // the label reads "剩余60M". After this label the swipe menu is disabled.
            helper.setText(R.id.tv_number_progress,"剩余"+(100-item.getProgress())*item.getSize() / 1024 / 1024/100+"M")
                    .setTextColor(R.id.tv_number_progress, ContextCompat.getColor(mContext, R.color.color_b2b2b2));
        }

        //下载中或等待时关闭滑动菜单
        smLeft.setSwipeEnable(false);
    }


    //更新进度显示
    public void setNewProgress(AliyunDownloadMediaInfo mediaInfo) {
        // Does a linear search by vid. The first match is replaced in place and only its row is
        // redrawn. If no row matches, nothing changes.
        for (int i = 0; i < getData().size(); i++) {
            if (mediaInfo.getVid().equals(getData().get(i).getVid())) {
                getData().set(i, mediaInfo);
                notifyItemChanged(i);
                return;
            }
        }
    }
}
