/*
 * Renders one row per cached course entry, showing its cover, course name and a lesson count. The
 * count is derived from a separate full list passed to setAllData, not from the adapter's own row
 * data. setAllData must be called with a non-null list before rows are bound, because convert
 * walks that stored list for every row it binds.
 */
package com.jallerex.yixiaoshu.module.cache.adapter;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

import java.util.List;

/**
 * 缓存的课程列表适配器
 */
public class CacheListAdapter extends BaseQuickAdapter<AliyunDownloadMediaInfo, BaseViewHolder> {

    private List<AliyunDownloadMediaInfo> downloadMediaInfos;

    public CacheListAdapter() {
        super(R.layout.app_item_cache);
    }

    @Override
    protected void convert(BaseViewHolder helper, AliyunDownloadMediaInfo item) {
        int lessonCount = 0;
        // Counts the entries in the full list whose course id equals this row's course id. For
        // example, three cached lessons of course 5 make this row read "3节课时". Each bound row
        // costs one full pass over the list.
        for (AliyunDownloadMediaInfo aliyunDownloadMediaInfo : downloadMediaInfos) {
            if (aliyunDownloadMediaInfo.getmCourseId().equals(item.getmCourseId())) {
                lessonCount++;
            }
        }
        QMUIRadiusImageView qmuiRadiusImageView = helper.getView(R.id.app_qiv_image);
        ImageLoaderManager.LoadImage(mContext, item.getCoverUrl(),qmuiRadiusImageView);
        helper.setText(R.id.tv_number, lessonCount+"节课时");
        helper.setText(R.id.app_tv_title, item.getCourseName());
    }

    public void setAllData(List<AliyunDownloadMediaInfo> downloadMediaInfos) {
        this.downloadMediaInfos = downloadMediaInfos;
        notifyDataSetChanged();
    }
}
