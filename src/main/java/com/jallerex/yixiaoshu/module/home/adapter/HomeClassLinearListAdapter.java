/*
 * Binds a class item to a list row with a picture, title, presenter and booked count. The count is
 * concatenated into the text, so a learn number of 12 reads "12人已预订". The learn button's taps are
 * left to the owner.
 */
package com.jallerex.yixiaoshu.module.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.home.CourseOrClassListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

public class HomeClassLinearListAdapter extends BaseQuickAdapter<CourseOrClassListBean, BaseViewHolder> {
    public HomeClassLinearListAdapter() {
        super(R.layout.app_item_adapter_home_class_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOrClassListBean item) {
        ImageView ivImage = helper.getView(R.id.app_qiv_home_class_img);
        ImageLoaderManager.LoadImage(mContext, item.getSmallPicture(), ivImage);
        // 标题
        helper.setText(R.id.app_tv_home_class_title, item.getTitle())
                .setText(R.id.app_tv_home_class_teacher,"主讲："+(item.getTeacherName() != null ? item.getTeacherName() : ""))
                .setText(R.id.app_tv_home_class_num,item.getLearnNum() + "人已预订");
        // Registering the learn button routes its taps to the owner's item-child click listener
        // with this row's position.
        helper.addOnClickListener(R.id.tv_btn_home_class_learn);
    }
}
