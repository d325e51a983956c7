/*
 * Shows three grids of categories (course, online class, offline class) and lets a tap open the
 * matching list screen. initView sets up the refresh layout and the three adapters. The first
 * fetch starts from initRefreshLayout, and onLazyLoadOnce shows the loading view and fetches
 * again. Each fetch asks the presenter for all three lists. The presenter answers through one
 * success and one error callback per list. A non-empty list shows that section's title and
 * replaces the adapter data. An empty list, a null list or an error hides the title and clears the
 * grid. A pull to refresh repeats the three requests.
 */
package com.jallerex.yixiaoshu.module.classify.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.classify.ClassifyHomeBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.classify.adapter.ClassifyCourseAdapter;
import com.jallerex.yixiaoshu.module.course.presenter.HomeClassifyPresenter;
import com.jallerex.yixiaoshu.module.course.view.HomeClassifyView;
import com.jallerex.yixiaoshu.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment<HomeClassifyView, HomeClassifyPresenter> implements HomeClassifyView {
    private final static String TAG = "ClassifyFragment";

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.srl_home_classes)
    SmartRefreshLayout srlHomeClasses;
    @BindView(R.id.app_tv_course_title)
    TextView courseTitle;
    @BindView(R.id.rcv_course_home_list)
    RecyclerView rcvCourseHomeList;
    @BindView(R.id.app_tv_online_class_title)
    TextView onlineClassTitle;
    @BindView(R.id.rcv_online_class_home_list)
    RecyclerView rcvOnlineClassHomeList;
    @BindView(R.id.app_tv_offline_class_title)
    TextView offlineClassTitle;
    @BindView(R.id.rcv_offline_class_home_list)
    RecyclerView rcvOfflineClassHomeList;

    /**
     * Each section keeps a list field and an adapter. The lists are reassigned on success, but
     * clicks and clearing work on the adapter's own getData().
     */
    private List<ClassifyHomeBean> mCourseList;
    private ClassifyCourseAdapter mClassifyCourseAdapter;

    private List<ClassifyHomeBean> mOnlineList;
    private ClassifyCourseAdapter mClassifyOnlineClassAdapter;

    private List<ClassifyHomeBean> mOfflintList;
    private ClassifyCourseAdapter mClassifyOfflineClassAdapter;

    @Override
    protected HomeClassifyPresenter createPresenter() {
        return new HomeClassifyPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_fragment_classes;
    }

    @Override
    public void initData() {
        // Passes the top TextView to the host activity's setbar.
        mActivity.setbar(tvTop);
    }

    @Override
    public void initView(View contentView) {
        initRefreshLayout();
        initCourseMenuList();
        initOnlineMenuList();
        initOfflineMenuList();
    }

    @Override
    public void initEvenbusData(@Nullable Bundle args) {
        super.initEvenbusData(args);
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        // Every success and error callback calls dismissLoading, so the loading view closes when
        // the first of the three responses arrives, not the last.
        showLoading();
        getClassifyistHttpData();
    }

    /**
     * Sends three independent requests whose responses can return in any order; each one touches
     * only its own section.
     */
    private void getClassifyistHttpData() {
        mPresenter.getCourseClassifyList();
        mPresenter.getOnlineClassifyList();
        mPresenter.getOfflineClassifyList();
    }

    private void initRefreshLayout() {
        // Load more is disabled, so the only gesture this layout offers is a pull to refresh.
        srlHomeClasses.setEnableLoadMore(false);
        srlHomeClasses.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getClassifyistHttpData();
                // The header closes after a fixed 1000 ms delay, whether or not the three
                // responses have come back by then.
                refreshLayout.finishRefresh(1000);
            }
        });
        // Starts a fetch as soon as initView runs, so data is requested before onLazyLoadOnce
        // fires.
        getClassifyistHttpData();
    }

    /**
     * Course categories use 3 columns, with a SpaceItemDecoration whose span count is also 3 so
     * the spacing matches the grid.
     */
    private void initCourseMenuList() {
        mCourseList = new ArrayList<>();
        mClassifyCourseAdapter = new ClassifyCourseAdapter(R.layout.app_adapter_item_home_classify_content);
        mClassifyCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the id and name at the tapped position from the adapter's current data and
                // routes with the type string "course"; the other two sections pass "online" and
                // "offline".
                PathRouter.route2CourseHomeList(mClassifyCourseAdapter.getData().get(position).getId(),
                        mClassifyCourseAdapter.getData().get(position).getName(), "course");
            }
        });

        rcvCourseHomeList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rcvCourseHomeList.setAdapter(mClassifyCourseAdapter);
        rcvCourseHomeList.addItemDecoration(new SpaceItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.app_dp_8), false));
    }

    private void initOnlineMenuList() {
        mOnlineList = new ArrayList<>();
        mClassifyOnlineClassAdapter = new ClassifyCourseAdapter(R.layout.app_adapter_item_home_classify_online_content);
        mClassifyOnlineClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PathRouter.route2CourseHomeList(mClassifyOnlineClassAdapter.getData().get(position).getId(),
                        mClassifyOnlineClassAdapter.getData().get(position).getName(), "online");
            }
        });

        // Online and offline categories use 2 columns, and their decorations are built with 2 to
        // match.
        rcvOnlineClassHomeList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcvOnlineClassHomeList.setAdapter(mClassifyOnlineClassAdapter);
        rcvOnlineClassHomeList.addItemDecoration(new SpaceItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.app_dp_8), false));
    }

    private void initOfflineMenuList() {
        mOfflintList = new ArrayList<>();
        mClassifyOfflineClassAdapter = new ClassifyCourseAdapter(R.layout.app_adapter_item_home_classify_offline_content);
        mClassifyOfflineClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PathRouter.route2CourseHomeList(mClassifyOfflineClassAdapter.getData().get(position).getId(),
                        mClassifyOfflineClassAdapter.getData().get(position).getName(), "offline");
            }
        });
        rcvOfflineClassHomeList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcvOfflineClassHomeList.setAdapter(mClassifyOfflineClassAdapter);
        rcvOfflineClassHomeList.addItemDecoration(new SpaceItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.app_dp_8), false));
    }

    @Override
    public void getHomeClassifyCourse(List<ClassifyHomeBean> data) {
        // A list with at least one item shows the title and becomes the adapter data. For example,
        // a three-item list fills one full row of the 3-column grid.
        if (data != null && data.size() != 0) {
            courseTitle.setVisibility(View.VISIBLE);
            mCourseList = data;
            mClassifyCourseAdapter.setNewData(mCourseList);
            mClassifyCourseAdapter.notifyDataSetChanged();
        } else {
            courseTitle.setVisibility(View.GONE);
            // Clears the list the adapter currently holds in place and then refreshes, so the grid
            // ends up empty rather than keeping stale items.
            mClassifyCourseAdapter.getData().clear();
            mClassifyCourseAdapter.notifyDataSetChanged();
        }
        // Called on both branches, so each response closes the loading view whatever its content.
        dismissLoading();
    }

    @Override
    public void getHomeClassifyCourseError(String error) {
        // An error is handled the same way as an empty response: the title is hidden and the grid
        // is cleared.
        courseTitle.setVisibility(View.GONE);
        mClassifyCourseAdapter.getData().clear();
        mClassifyCourseAdapter.notifyDataSetChanged();
        dismissLoading();
    }

    @Override
    public void getHomeClassifyClassOnline(List<ClassifyHomeBean> data) {
        if (data != null && data.size() != 0) {
            onlineClassTitle.setVisibility(View.VISIBLE);
            mOnlineList = data;
            mClassifyOnlineClassAdapter.setNewData(mOnlineList);
            mClassifyOnlineClassAdapter.notifyDataSetChanged();
        } else {
            onlineClassTitle.setVisibility(View.GONE);
            mClassifyOnlineClassAdapter.getData().clear();
            mClassifyOnlineClassAdapter.notifyDataSetChanged();
        }
        dismissLoading();
    }

    @Override
    public void getHomeClassifyClassOnlineError(String error) {
        onlineClassTitle.setVisibility(View.GONE);
        mClassifyOnlineClassAdapter.getData().clear();
        mClassifyOnlineClassAdapter.notifyDataSetChanged();
        dismissLoading();
    }

    @Override
    public void getHomeClassifyClassOffline(List<ClassifyHomeBean> data) {
        if (data != null && data.size() != 0) {
            offlineClassTitle.setVisibility(View.VISIBLE);
            mOfflintList = data;
            mClassifyOfflineClassAdapter.setNewData(mOfflintList);
            mClassifyOfflineClassAdapter.notifyDataSetChanged();
        } else {
            offlineClassTitle.setVisibility(View.GONE);
            mClassifyOfflineClassAdapter.getData().clear();
            mClassifyOfflineClassAdapter.notifyDataSetChanged();
        }
        dismissLoading();
    }

    @Override
    public void getHomeClassifyClassOfflineError(String error) {
        offlineClassTitle.setVisibility(View.GONE);
        mClassifyOfflineClassAdapter.getData().clear();
        mClassifyOfflineClassAdapter.notifyDataSetChanged();
        dismissLoading();
    }

    /**
     * Empties the given adapter and sets an inflated app_no_message_img layout as its empty view,
     * with the cl_no_message view inside it made visible.
     */
    private void setNoMassage(ClassifyCourseAdapter classifyCourseAdapter) {
        classifyCourseAdapter.getData().clear();
        classifyCourseAdapter.notifyDataSetChanged();
        // Inflates with a null parent, so the empty view gets no layout params from a container at
        // this point.
        View noMassageView = getLayoutInflater().inflate(R.layout.app_no_message_img, null);
        noMassageView.findViewById(R.id.cl_no_message).setVisibility(View.VISIBLE);
        classifyCourseAdapter.setEmptyView(noMassageView);
    }
}
