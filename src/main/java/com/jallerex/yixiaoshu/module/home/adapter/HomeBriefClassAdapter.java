/*
 * Binds a class item to a grid cell with a cover image, a teacher line, a title and a price. The
 * price starts as the free label in the main text color. It is replaced by a yuan-prefixed price
 * in the accent color only when the price string parses to a nonzero number.
 */
package com.jallerex.yixiaoshu.module.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.home.CourseOrClassListBean;
import com.jallerex.libuiwidgets.view.SDAdaptiveTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

public class HomeBriefClassAdapter extends BaseQuickAdapter<CourseOrClassListBean, BaseViewHolder> {
    public HomeBriefClassAdapter() {
        super(R.layout.app_item_adapter_home_item_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOrClassListBean item) {
        ImageLoaderManager.LoadImage(mContext, item.getSmallPicture(), (ImageView) helper.getView(R.id.app_qiv_home_class_img));
        // A null teacher name, or the literal text "null", shows as an empty name after the label.
        helper.setText(R.id.app_tv_home_class_teacher, "讲师：" + (item.getTeacherName() == null || item.getTeacherName().equals("null") ? "" : item.getTeacherName()));
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvPrice.setText("免费");
        tvPrice.setTextColor(ContextCompat.getColor(mContext,R.color.text_main));
        // 标题更新
        SDAdaptiveTextView tvSdAdaptive = helper.getView(R.id.app_tv_home_class_title);
        // Setting the title in a posted Runnable runs it later on the UI thread's queue, not
        // during binding itself.
        tvSdAdaptive.post(new Runnable() {
            @Override
            public void run() {
                tvSdAdaptive.setAdaptiveText(item.getTitle());
            }
        });
        // 价格
        try{
            // A price such as "0.00" parses to zero and keeps the free label. A null or unparsable
            // price throws, the exception is swallowed, and the free label stays as well.
            if(Float.parseFloat(item.getPrice()) != 0){
                tvPrice.setText (String.valueOf("¥" + item.getPrice()));
                tvPrice.setTextColor(ContextCompat.getColor(mContext,R.color.text_accent));
            }
        }catch (Exception e){

        }
    }
}
