/*
 * Binds a course item to a card with a picture, title, teacher label and price, coloring the price
 * by whether the course is free.
 */
package com.jallerex.yixiaoshu.module.home.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.home.CourseOrClassListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

public class HomeCourseAdapter extends BaseQuickAdapter<CourseOrClassListBean, BaseViewHolder> {
    public HomeCourseAdapter() {
        super(R.layout.app_item_home_course);

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOrClassListBean item) {
        ImageView circleImageView = helper.getView(R.id.qiv_photo);
        ImageLoaderManager.LoadImage(mContext, item.getSmallPicture(), circleImageView);
        // 标题
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_teacher,"讲师："+(item.getTeacherName() == null ? "": item.getTeacherName()));
        // Only the exact string "0.00" is treated as free and shown in the main text color. Any
        // other text, "0" included, is prefixed with a yuan sign in the accent color. Putting the
        // literal first stops a null price from throwing.
        if("0.00".equals(item.getPrice())){
            helper.setText(R.id.tv_price, "免费").setTextColor(R.id.tv_price,ContextCompat.getColor(mContext,R.color.text_main));
        }else{
            helper.setText(R.id.tv_price, "¥"+item.getPrice()).setTextColor(R.id.tv_price,ContextCompat.getColor(mContext,R.color.text_accent));
        }
    }
}
