/*
 * Fills the same row layout as the collected-class list, but for single collected courses: cover
 * image, title, price and the count of lessons. convert runs for each row the library binds, and a
 * null item leaves whatever the recycled row last held.
 */
package com.jallerex.yixiaoshu.module.user.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.collect.CourseCollectListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * 收藏课程适配器
 */
public class CollectCourseListAdapter extends BaseQuickAdapter<CourseCollectListBean, BaseViewHolder> {
    public CollectCourseListAdapter() {
        super(R.layout.app_item_adapter_collect_course1);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCollectListBean item) {
        if (item != null){
            ImageView iv = helper.getView(R.id.qiv_photo);
            // When the picture is null the image view is cleared, so it does not keep the previous
            // row's image.
            if (item.getPicture() != null){
                ImageLoaderManager.LoadImage(mContext,item.getPicture(),iv);
            }else {
                iv.setImageDrawable(null);
            }

            helper.setText(R.id.tv_title,item.getTitle());
            // Only the exact string "0.00" counts as free and uses the main text colour. Any other
            // value, e.g. "9.90", is shown as ¥9.90 in the accent colour.
            if ("0.00".equals(item.getPrice())){
                helper.setText(R.id.tv_price,"免费")
                        .setTextColor(R.id.tv_price, ContextCompat.getColor(mContext,R.color.text_main));
            }else {
                helper.setText(R.id.tv_price,"¥"+item.getPrice())
                        .setTextColor(R.id.tv_price,ContextCompat.getColor(mContext,R.color.text_accent));
            }

            // The footer reads "共N小节" from the lesson count, where the class list shows a course
            // count instead.
            helper.setText(R.id.tv_people_number,"共"+item.getLessonNum()+"小节");

        }


    }
}
