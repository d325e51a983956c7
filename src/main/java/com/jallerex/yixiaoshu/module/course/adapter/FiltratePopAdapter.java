/*
 * Renders filter groups in a popup list. Each row shows the group name, registered as a child
 * click target, above a two-column grid of that group's options. A new FiltratePopChildAdapter is
 * built each time a row is bound. A click on an option passes that group's child at the clicked
 * position to the listener set through setOnChildItemClickListener.
 */
package com.jallerex.yixiaoshu.module.course.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.course.CourseFiltrateBean;
import com.jallerex.libcore.model.course.CourseFiltrateChildrenBean;
import com.jallerex.yixiaoshu.R;

/**
 * @Description 筛选条件pop适配器
 */
public class FiltratePopAdapter extends BaseQuickAdapter<CourseFiltrateBean, BaseViewHolder> {


    public FiltratePopAdapter() {
        super(R.layout.pop_item_filtrate_course_home_list);
    }

    private FiltratePopChildAdapter adapter;

    @Override
    protected void convert(BaseViewHolder helper, final CourseFiltrateBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // Title clicks go to BaseQuickAdapter's item-child click listener, which is separate from
        // the option listener below.
        helper.addOnClickListener(R.id.tv_title);
        RecyclerView recyclerView = helper.getView(R.id.rv_child_filtrate);

        adapter = new FiltratePopChildAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is read when the click happens, so one set after binding still
                // applies; with none set, option clicks do nothing.
                if (onChildItemClickListener != null) {
                    // The position indexes item.getChildren(), the same list handed to the grid,
                    // so it matches the clicked cell.
                    onChildItemClickListener.onChildItemClickListener(item.getChildren().get(position));
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.getChildren());
    }

    private OnChildItemClickListener onChildItemClickListener;

    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }

    public interface OnChildItemClickListener {
        /**
         * 二级child的点击事件
         *
         * @param childItem
         */
        void onChildItemClickListener(CourseFiltrateChildrenBean childItem);
    }

}
