/*
 * Binds each collected class package into a row of app_item_adapter_collect_course1, showing the
 * cover image, the title, a price label and the number of courses it holds. The library calls
 * convert each time it binds a row, and rows are recycled, so each branch sets every view it
 * touches. A null item leaves the row exactly as it was last bound.
 */
package com.jallerex.yixiaoshu.module.user.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.collect.ClassCollectListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * 收藏课程适配器
 */
public class CollectClassListAdapter extends BaseQuickAdapter<ClassCollectListBean, BaseViewHolder> {
    public CollectClassListAdapter() {
        super(R.layout.app_item_adapter_collect_course1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassCollectListBean item) {
        if (item != null){
            ImageView iv = helper.getView(R.id.qiv_photo);
            // With a null picture no load is made, and the image left by the recycled row is
            // cleared.
            if (item.getPicture() != null){
                ImageLoaderManager.LoadImage(mContext,item.getPicture(),iv);
            } else {
                iv.setImageDrawable(null);
            }
            helper.setText(R.id.tv_title,item.getTitle());

            // The price is matched as the exact string "0.00". That value shows 免费 in the main
            // text colour, while "19.90" shows ¥19.90 in the accent colour, and "0" or "0.0" would
            // also take the paid branch.
            if ("0.00".equals(item.getPrice())){
                helper.setText(R.id.tv_price,"免费")
                        .setTextColor(R.id.tv_price, ContextCompat.getColor(mContext,R.color.text_main));
            }else {
                helper.setText(R.id.tv_price,"¥"+item.getPrice())
                        .setTextColor(R.id.tv_price,ContextCompat.getColor(mContext,R.color.text_accent));
            }

            helper.setText(R.id.tv_people_number,"共"+item.getCourseNum()+"门课");
        }
    }
}
