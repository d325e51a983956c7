/*
 * Binds each purchased-course entry into a row of the shared linear course-list layout: cover
 * image, title, lecturer line and price label. It also registers the learn button, so taps on it
 * reach the adapter's child-click listener instead of the row click.
 */
package com.jallerex.yixiaoshu.module.classes.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.classes.ClassPurchaseInfoBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

public class ClassPurchaseInfoListAdapter extends BaseQuickAdapter<ClassPurchaseInfoBean.CourseListBean,BaseViewHolder> {

    public ClassPurchaseInfoListAdapter() {
        super(R.layout.libwidget_item_home_course_linear_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassPurchaseInfoBean.CourseListBean item) {
        ImageView imageView = helper.getView(R.id.libres_iv_course_icon);
        ImageLoaderManager.LoadImage(mContext, item.getSmallPicture(), imageView);
        helper.setText(R.id.libres_tv_course_title, item.getTitle());
        // A missing teacher name still writes the bare prefix, so a recycled row does not keep the
        // previous item's lecturer.
        if (item.getTeacherName() != null){
            helper.setText(R.id.libres_tv_course_teacher, "讲师：" + item.getTeacherName());
        }else {
            helper.setText(R.id.libres_tv_course_teacher, "讲师：");
        }

        // The price is compared as exact text: "0.00" shows the free label, while "19.90" shows
        // "¥19.90".
        helper.setText(R.id.libres_tv_cost, item.getPrice().equals("0.00") ? "免费" : "¥" + item.getPrice());
        helper.addOnClickListener(R.id.libres_tvbtn_learn);
    }
}
