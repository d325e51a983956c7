/*
 * Binds each ClassifyHomeBean to one grid cell by writing its name onto a button. The row layout
 * comes in through the constructor, so the same adapter serves all three category grids.
 */
package com.jallerex.yixiaoshu.module.classify.adapter;

import android.widget.Button;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.classify.ClassifyHomeBean;
import com.jallerex.yixiaoshu.R;

public class ClassifyCourseAdapter extends BaseQuickAdapter<ClassifyHomeBean, BaseViewHolder> {

    public ClassifyCourseAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * Assumes every layout passed to the constructor contains btn_home_classify; getName() is set
     * as the button text and nothing else is bound.
     */
    @Override
    protected void convert(BaseViewHolder helper, ClassifyHomeBean data) {
        Button btnCourseClassify = helper.getView(R.id.btn_home_classify);
        btnCourseClassify.setText(data.getName());
    }
}
