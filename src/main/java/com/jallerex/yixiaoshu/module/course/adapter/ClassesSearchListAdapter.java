/*
 * Binds each class search result into the horizontal home-page class card: cover image, title,
 * teacher line and price. The price is the only branch: the exact string "0.00" shows 免费 in
 * text_main, and anything else shows "¥" plus the raw price in text_accent.
 */
package com.jallerex.yixiaoshu.module.course.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.home.CourseOrClassListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * @Description 搜索结果：培训（班级）横向卡片，与首页班级卡片相同
 */
public class ClassesSearchListAdapter extends BaseQuickAdapter<CourseOrClassListBean, BaseViewHolder> {

    public ClassesSearchListAdapter() {
        super(R.layout.app_item_home_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOrClassListBean item) {
        ImageView imageView = helper.getView(R.id.qiv_photo);
        ImageLoaderManager.LoadImage(mContext, item.getSmallPicture(), imageView);
        // A null teacher name still leaves the "讲师：" prefix, with nothing after it.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_teacher, "讲师：" + (item.getTeacherName() == null ? "" : item.getTeacherName()));
        // The match is on the exact text, so "0" or "0.0" are not free and show as "¥0" and
        // "¥0.0".
        if ("0.00".equals(item.getPrice())) {
            helper.setText(R.id.tv_price, "免费").setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.text_main));
        } else {
            helper.setText(R.id.tv_price, "¥" + item.getPrice()).setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.text_accent));
        }
    }
}
