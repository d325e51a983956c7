/*
 * Binds each home category section: a name, a see-all button and a nested RecyclerView filled with
 * that category's course list. The category's jump type picks the nested adapter, its layout
 * manager and which detail screen a tap opens. In a nested row, an item click and a child click
 * both open the same screen for the course at that position. Taps on the see-all button go to this
 * adapter's own item-child click listener.
 */
package com.jallerex.yixiaoshu.module.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.home.HomeChildIndexBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.R;

public class HomeBriefListAdapter extends BaseQuickAdapter<HomeChildIndexBean.CategoryListBean, BaseViewHolder> {
    public HomeBriefListAdapter() {
        super(R.layout.app_adapter_item_home_brief_conbine_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeChildIndexBean.CategoryListBean item) {
        // Rows with no jumpType show only the name, with no nested list and the button hidden.
        helper.setText(R.id.tv_brief_list_name, item != null ? item.getName() : null);
        // Hiding the button and detaching the nested adapter before the jump-type check clears a
        // recycled row. Without this, a row could keep the previous category's courses or button.
        helper.setVisible(R.id.tv_btn_course_brief_2all_list, false);
        ((RecyclerView) helper.getView(R.id.rcv_brief_list)).setAdapter(null);
        if(item != null && item.getJumpType() != null){
            helper.setText(R.id.tv_brief_list_name, item.getName());
            // The see-all button reports to the outer adapter's child click listener with this
            // section's position.
            helper.addOnClickListener(R.id.tv_btn_course_brief_2all_list);
            RecyclerView recyclerView = helper.getView(R.id.rcv_brief_list);
            if(item.getJumpType() != null) {
                // "1" is a course list in a single column with the see-all button shown. "2" is an
                // offline class grid with two columns and the button hidden. Any other value
                // leaves the nested list empty and the button hidden.
                switch (item.getJumpType()){
                    //课程
                    case "1":
                        helper.setVisible(R.id.tv_btn_course_brief_2all_list,true);
                        // A new nested adapter is built on every bind. Passing true hides the
                        // learn button in each course row.
                        HomeBriefCourseAdapter homeCourseAdapter = new HomeBriefCourseAdapter(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(homeCourseAdapter);
                        // The nested adapter is given the category's course list, and the handlers
                        // below index that same list, so a position maps to the tapped course.
                        homeCourseAdapter.setNewData(item.getCourseList());
                        homeCourseAdapter.notifyDataSetChanged();
                        homeCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The handler uses the category bean captured at bind time and
                                // routes with the id and title at the tapped position in that
                                // bean's list.
                                PathRouter.route2CourseDetail(item.getCourseList().get(position).getId(), item.getCourseList().get(position).getTitle());
                            }});
                        homeCourseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Child clicks in a course row open the same course detail as
                                // tapping the row itself.
                                PathRouter.route2CourseDetail(item.getCourseList().get(position).getId(), item.getCourseList().get(position).getTitle());
                            }

                        });
                        break;
                    case "2":
                        helper.setVisible(R.id.tv_btn_course_brief_2all_list,false);
                        HomeBriefClassAdapter homeOfflineClassAdapter = new HomeBriefClassAdapter();
                        // The offline class grid uses two columns.
                        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
                        recyclerView.setAdapter(homeOfflineClassAdapter);
                        homeOfflineClassAdapter.setNewData(item.getCourseList());
                        homeOfflineClassAdapter.notifyDataSetChanged();
                        homeOfflineClassAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The offline class detail route takes the title first and then
                                // the id, the reverse of the course detail route above.
                                PathRouter.route2OfflineClassDetail(item.getCourseList().get(position).getTitle(),item.getCourseList().get(position).getId());
                            }});
                        homeOfflineClassAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                PathRouter.route2OfflineClassDetail(item.getCourseList().get(position).getTitle(),item.getCourseList().get(position).getId());
                            }

                        });
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
