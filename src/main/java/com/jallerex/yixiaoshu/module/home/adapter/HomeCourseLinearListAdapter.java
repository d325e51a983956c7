/*
 * Binds a course item to the shared linear course row with an icon, title, teacher label and cost,
 * and leaves the learn button's visibility as the layout sets it. A null price shows blank,
 * exactly "0.00" shows the free label, and any other string gets a yuan sign.
 */
package com.jallerex.yixiaoshu.module.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.home.CourseOrClassListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

public class HomeCourseLinearListAdapter extends BaseQuickAdapter<CourseOrClassListBean, BaseViewHolder> {
    public HomeCourseLinearListAdapter() {
        super(R.layout.libwidget_item_home_course_linear_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOrClassListBean item)  {
        ImageView circleImageView = helper.getView(R.id.libres_iv_course_icon);
        ImageLoaderManager.LoadImage(mContext, item.getSmallPicture(), circleImageView);
        // 标题
        helper.setText(R.id.libres_tv_course_title, item.getTitle())
                .setText(R.id.libres_tv_course_teacher,"讲师："+(item.getTeacherName() == null ? "": item.getTeacherName()))
                .setText(R.id.libres_tv_cost, item.getPrice() == null ? "" : (item.getPrice().equals("0.00") ? "免费" : "¥"+item.getPrice()));
        // The learn button's taps go to the owner's item-child click listener with the row's
        // position.
        helper.addOnClickListener(R.id.libres_tvbtn_learn);
    }
}
