/*
 * Binds finished downloads, showing the cover, a title and the size in megabytes. It registers
 * clicks on the row container and on the delete button, so the owning screen's child-click
 * listener can handle both.
 */
package com.jallerex.yixiaoshu.module.cache.adapter;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * 缓存完成的课程列表适配器
 */
public class DownLoadListAdapter extends BaseQuickAdapter<AliyunDownloadMediaInfo, BaseViewHolder> {

    public DownLoadListAdapter() {
        super(R.layout.app_item_download);
    }

    @Override
    protected void convert(BaseViewHolder helper, AliyunDownloadMediaInfo item) {
        QMUIRadiusImageView qmuiRadiusImageView = helper.getView(R.id.app_qiv_image);
        ImageLoaderManager.LoadImage(mContext, item.getCoverUrl(),qmuiRadiusImageView);
        // The lesson name is preferred and the title is used only when the lesson name is null.
        // The size is divided by 1024 twice, i.e. by 1,048,576, before "M" is appended.
        helper.setText(R.id.app_tv_title, item.getLessonIdName() == null?item.getTitle():item.getLessonIdName())
                .addOnClickListener(R.id.cl_download)
                .addOnClickListener(R.id.tv_delete)
                .setText(R.id.tv_total_size, item.getSize() / 1024 / 1024 +"M");
    }
}
