/*
 * Shows each filter option as a cell holding its name, using the option item layout. Clicks go to
 * whatever item click listener is set on it, as FiltratePopAdapter does.
 */
package com.jallerex.yixiaoshu.module.course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.course.CourseFiltrateChildrenBean;
import com.jallerex.yixiaoshu.R;

/**
 * @Description 筛选pop Child item
 */
public class FiltratePopChildAdapter extends BaseQuickAdapter<CourseFiltrateChildrenBean, BaseViewHolder> {

    public FiltratePopChildAdapter() {
        super(R.layout.pop_item_child_filtrate_course_home_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseFiltrateChildrenBean item) {
        helper.setText(R.id.tv_title,item.getName());
    }


}
