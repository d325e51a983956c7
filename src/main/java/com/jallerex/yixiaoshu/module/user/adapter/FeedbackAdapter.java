/*
 * Shows the photos picked for a feedback form as thumbnails, each loaded from its Photo's file
 * path.
 */
package com.jallerex.yixiaoshu.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

public class FeedbackAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {
    public FeedbackAdapter() {
        super(R.layout.icon_feedback_img_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, Photo item) {
        QMUIRadiusImageView ivPho = helper.getView(R.id.iv_photo);
        ImageLoaderManager.LoadImage(mContext, item.path, ivPho);
        // Registers the iv_jian tap as an item-child click, so the host's OnItemChildClickListener
        // receives it with this row's position.
        helper.addOnClickListener(R.id.iv_jian);
    }
}
