/*
 * Shows a paged list on the home screen: courses in a two-column grid, or offline/online classes
 * in a one-column list, chosen by the page type passed to newInstance. initData reads the
 * arguments, sets up the matching adapter and layout manager, shows the loading indicator and asks
 * the presenter for page 1. The presenter answers through getCourseHomeList, getClassList or their
 * error methods, which fill the adapter and stop the spinners. The fields current and size drive
 * paging: refresh resets current to 1, load-more reuses it, and a callback advances it only after
 * a full page arrives. An event bundle tagged with TAG replaces the category id and reloads from
 * page 1.
 */
package com.jallerex.yixiaoshu.module.course.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.classes.HomeClassListBean;
import com.jallerex.libcore.model.course.CourseListBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.adapter.ClassesTotalListAdapter;
import com.jallerex.yixiaoshu.module.course.adapter.CourseHomeListAdapter;
import com.jallerex.yixiaoshu.module.course.presenter.CourseHomeListPresenter;
import com.jallerex.yixiaoshu.module.course.view.CourseHomeListView;
import com.jallerex.yixiaoshu.utils.LogUtils;

/**
 * 首页课程列表
 */
public class CourseHomeListFragment extends BaseFragment<CourseHomeListView, CourseHomeListPresenter> implements CourseHomeListView {

    /**
     * initEvenbusData compares this against the "filtrate_popup" value of incoming bundles, so
     * only events tagged with this exact string trigger a reload.
     */
    public static final String TAG = "CourseHomeListFragment";

    /**
     * These keys are shared by newInstance and initData; the order status uses the literal
     * "orderStatus" key in both places instead of a constant.
     */
    private static final String KEY_COURSE_HOME_TYPE = "KEY_COURSE_HOME_TYPE";
    private static final String KEY_COURSE_HOME_CATE = "KEY_COURSE_HOME_CATE";

    @BindView(R.id.rcv_course_home_list)
    RecyclerView rcvCourseHomeList;
    @BindView(R.id.srl_course_home_list)
    SmartRefreshLayout srlCourseHomeList;
    /**
     * Each instance creates only one of these two adapters. "course" and any unrecognized type use
     * mCourseHomeListAdapter, while "offline" and "online" use mClassesTotalListAdapter.
     */
    private CourseHomeListAdapter mCourseHomeListAdapter;
    private ClassesTotalListAdapter mClassesTotalListAdapter;

    /**
     * 页面Type（线上、线下、单课）
     */
    private String mPageType = "";
    /**
     * 筛选分类ID
     */
    private String mCategoryId = "0";
    /**
     * 首页tab参数
     */
    private String mOrderStatus= "0";

    /**
     * 搜索标题
     */
    private String title= null;

    /**
     *  条数
     */
    private int size = 10;

    /**
     *  页数
     */
    private int current = 1;
    private HomeClassListBean mHomeClassListData;

    /**
     *
     * @param pageType 页面Type（线上、线下、单课）
     * @param categ 筛选分类ID
     * @param orderStatus tab参数
     */
    public static CourseHomeListFragment newInstance(String pageType, String categ, String orderStatus) {
        // Values go into the arguments bundle rather than fields, so they are read back in
        // initData even when the fragment is recreated.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_COURSE_HOME_TYPE, pageType);
        bundle.putString(KEY_COURSE_HOME_CATE, categ);
        bundle.putString("orderStatus", orderStatus);
        CourseHomeListFragment courseHomeListFragment = new CourseHomeListFragment();
        courseHomeListFragment.setArguments(bundle);
        return courseHomeListFragment;
    }

    /**
     * The presenter delivers its results through the CourseHomeListView callbacks implemented
     * below.
     */
    @Override
    protected CourseHomeListPresenter createPresenter() {
        return new CourseHomeListPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_fragment_course_home_list;
    }

    @Override
    public void initData() {
        // Without an arguments bundle, the field defaults stay in place: an empty page type, which
        // falls to the default branch, category "0" and order status "0".
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPageType = arguments.getString(KEY_COURSE_HOME_TYPE);
            mCategoryId = arguments.getString(KEY_COURSE_HOME_CATE);
            mOrderStatus = arguments.getString("orderStatus");
        }

        mHomeClassListData = new HomeClassListBean();

        // An unrecognized type still gets the course grid, but getCourseListHttpData sends no
        // request for it.
        if (mPageType.equals("course")) {
            initCourseList();
        } else if (mPageType.equals("offline")) {
            initOfflineList();
        } else if (mPageType.equals("online")) {
            initOnlineList();
        } else {
            // 默认单课
            initCourseList();
        }

        // The loading indicator is dismissed by whichever success or error callback the presenter
        // invokes.
        showLoading();
        getCourseListHttpData();
    }

    /**
     * 获取首页筛选的课程数据
     */
    private void getCourseListHttpData() {
        // Page and size are sent as strings; for example, current 1 and size 10 become "1" and
        // "10". Types other than "course", "offline" and "online" send no request.
        if (mPageType.equals("course")) {
            mPresenter.getHomeCourseList(mOrderStatus, mCategoryId, null, title,
                    current + "",
                    size + "");
        } else if (mPageType.equals("offline") || mPageType.equals("online")) {
            mPresenter.getClassList(mOrderStatus, mCategoryId, null, title, current + "", size + "", null);
        }
    }


    @Override
    public void initView(View view) {
        initRefreshLayout();
    }


    private void initRefreshLayout() {
        // Refresh restarts at page 1, so the callback's current == 1 branch replaces the adapter
        // data instead of appending to it.
        srlCourseHomeList.setOnRefreshListener(refreshLayout -> {
            current = 1;
            getCourseListHttpData();
        });

        // Load-more requests the page held in current, which the previous callback advanced only
        // if that page was full.
        srlCourseHomeList.setOnLoadMoreListener(refreshLayout -> getCourseListHttpData());
    }

    /**
     * 课程列表
     */
    private void initCourseList() {
        mCourseHomeListAdapter = new CourseHomeListAdapter(R.layout.app_item_adapter_collect_course);
        // A tap opens the course detail page with the tapped item's id, converted to a string, and
        // its title.
        mCourseHomeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 课程列表去课程营销详情页
            PathRouter.route2CourseDetail(mCourseHomeListAdapter.getData().get(position).getId() + "",
                    mCourseHomeListAdapter.getData().get(position).getTitle());
        });

        rcvCourseHomeList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcvCourseHomeList.setAdapter(mCourseHomeListAdapter);
    }

    /**
     * 线上课程
     */
    private void initOnlineList() {
        mClassesTotalListAdapter = new ClassesTotalListAdapter(R.layout.app_item_adapter_collect_class);
        // Online and offline lists share the same adapter layout and open the same class detail
        // route, passing the title first and then the id.
        mClassesTotalListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 跳转详情
            PathRouter.route2OfflineClassDetail( mClassesTotalListAdapter.getData(
            ).get(position).getTitle(),mClassesTotalListAdapter.getData(
            ).get(position).getId());
        });

        rcvCourseHomeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvCourseHomeList.setAdapter(mClassesTotalListAdapter);
    }

    /**
     * 线下课程
     */
    private void initOfflineList() {
        mClassesTotalListAdapter = new ClassesTotalListAdapter(R.layout.app_item_adapter_collect_class);
        mClassesTotalListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 跳转详情
            PathRouter.route2OfflineClassDetail( mClassesTotalListAdapter.getData(
            ).get(position).getTitle(),mClassesTotalListAdapter.getData(
            ).get(position).getId());
        });

        rcvCourseHomeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvCourseHomeList.setAdapter(mClassesTotalListAdapter);
    }

    @Override
    public void getCourseHomeList(CourseListBean data) {
        // Both spinners are finished because the same callback serves refresh and load-more
        // requests.
        srlCourseHomeList.finishRefresh();
        srlCourseHomeList.finishLoadMore();
        dismissLoading();
        // 获取数据成功
        if (data != null) {
            // Page 1 replaces the list and turns load-more back on, since an earlier short page
            // may have disabled it; later pages append.
            if (current == 1) {
                srlCourseHomeList.setEnableLoadMore(true);
                mCourseHomeListAdapter.setNewData(data.getRecords());
            } else {
                mCourseHomeListAdapter.addData(data.getRecords());
            }

            // A page shorter than size ends paging. With size 10, 10 records move current to 2 for
            // the next load-more; 7 records disable load-more and show the no-more-data footer.
            if (data.getRecords().size() == size) {
                current++;
            } else {
                srlCourseHomeList.setEnableLoadMore(false);
                srlCourseHomeList.finishLoadMoreWithNoMoreData();
            }
        }
        // The empty hint appears whenever the adapter holds nothing after this update, including
        // when data was null on the first load.
        if (mCourseHomeListAdapter.getData().size() == 0) {
            setAdapterHint(mCourseHomeListAdapter, true, "暂无数据");
        }
    }

    @Override
    public void getCourseHomeListError(String errorMsg) {
        // current is left unchanged, so the next refresh or load-more asks for the same page
        // again.
        LogUtils.i("getUserCourseListError:" + errorMsg);
        setAdapterHint(mCourseHomeListAdapter, false, errorMsg);
        dismissLoading();
        srlCourseHomeList.finishRefresh();
        srlCourseHomeList.finishLoadMore();
    }

    @Override
    public void getClassList(HomeClassListBean data) {
        // This applies the same paging rules as getCourseHomeList to the class adapter, but
        // finishes the loading and spinner states after the list update.
        if (data != null) {
            if (current == 1) {
                srlCourseHomeList.setEnableLoadMore(true);
                mClassesTotalListAdapter.setNewData(data.getRecords());
            } else {
                mClassesTotalListAdapter.addData(data.getRecords());
            }
            if (data.getRecords().size() == size) {
                current++;
            } else {
                srlCourseHomeList.setEnableLoadMore(false);
                srlCourseHomeList.finishLoadMoreWithNoMoreData();
            }
        }

        if (mClassesTotalListAdapter.getData().size() == 0) {
            setAdapterHint(mClassesTotalListAdapter, false, "暂无数据");
        }

        dismissLoading();
        srlCourseHomeList.finishRefresh();
        srlCourseHomeList.finishLoadMore();
    }

    @Override
    public void getClassListError(String errorMsg) {
        // The error is logged, shown as the class adapter's hint, and the loading and spinner
        // states are cleared; the page counter stays as it was.
        LogUtils.i("getUserCourseListError:" + errorMsg);
        setAdapterHint(mClassesTotalListAdapter, true, errorMsg);
        dismissLoading();
        srlCourseHomeList.finishRefresh();
        srlCourseHomeList.finishLoadMore();
    }

    @Override
    public void initEvenbusData(Bundle bundle) {
        super.initEvenbusData(bundle);
        // Bundles with no "filtrate_popup" value, or a value other than TAG, are ignored.
        String from = bundle.getString("filtrate_popup");
        if (from != null) {
            if (from.equals(TAG)) {
                // 筛选后的分类id
                mCategoryId = bundle.getString("mCategoryId");

                showLoading();
                current = 1;
                getCourseListHttpData();
            }
        }
    }
}
