/*
 * Shows collected courses or collected offline classes in a pull-to-refresh list, chosen by a type
 * string in the fragment arguments. initView stores that type in mCurrentType, sets up refreshing,
 * builds the matching adapter and asks the presenter for data. The presenter answers through the
 * CollectListView callbacks, which fill the adapter or set a hint, so they and the refresh
 * listener depend on initView having run first. The practice type and unknown types build no list
 * and make no request.
 */
package com.jallerex.yixiaoshu.module.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.collect.ClassCollectListBean;
import com.jallerex.libcore.model.collect.CourseCollectListBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.adapter.CollectClassListAdapter;
import com.jallerex.yixiaoshu.module.user.adapter.CollectCourseListAdapter;
import com.jallerex.yixiaoshu.module.user.presenter.CollectListPresenter;
import com.jallerex.yixiaoshu.module.user.view.CollectListView;

import java.util.ArrayList;
import java.util.List;

public class CollectListFragment extends BaseFragment<CollectListView, CollectListPresenter>
        implements CollectListView {
    @BindView(R.id.rcv_collect_list)
    RecyclerView rcvCollectList;
    @BindView(R.id.sfl_collect_list)
    SmartRefreshLayout sflCollectList;
    @BindView(R.id.cl_no_message)
    ConstraintLayout clNoMessage;

    private static final String KEY_BUNDLE_NAME = "collect_list_type";
    private static final String TYPE_COLLECT_COURSE = "COURSE";
    private static final String TYPE_COLLECT_CLASS = "CLASS";
    private static final String TYPE_PRACTICE = "PRACTICE";

    /**
     * Set once in initView and read on every pull-to-refresh to choose which list to reload.
     */
    private String mCurrentType = "";
    private CollectCourseListAdapter mCourseAdapter;
    private List<CourseCollectListBean> mCourseList;

    private CollectClassListAdapter mClassAdapter;
    private List<ClassCollectListBean> mClassList;

    /**
     * Stores the type in the arguments bundle so it is kept when the system recreates the
     * fragment; only "COURSE" and "CLASS" produce a list.
     */
    public static CollectListFragment newInstance(String collectType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BUNDLE_NAME, collectType);

        CollectListFragment fragment = new CollectListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CollectListPresenter createPresenter() {
        return new CollectListPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_fragment_course_collect_list;
    }

    @Override
    public void initView(View rootView) {
        mCurrentType = getBundleData();

        initRefreshLayout();

        initListByType(mCurrentType);
    }

    /**
     * Returns the stored type, or an empty string plus a toast asking the user to leave and retry
     * when there are no arguments.
     */
    private String getBundleData(){
        Bundle bundle = getArguments();
        String type = "";
        if (bundle != null){
            type = bundle.getString(KEY_BUNDLE_NAME);
        }else{
            mActivity.showToast("出现了一点小问题，请退出当前页重试~");
        }
        return type;
    }

    private void initRefreshLayout(){
        // Only pull-down refresh is offered; each refresh reloads the whole list, with no paging.
        sflCollectList.setEnableLoadMore(false);
        sflCollectList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshListFromHttp(mCurrentType);
                // The spinner closes after a fixed 1000 ms delay, independent of when the
                // presenter answers.
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    /**
     * The adapter is built before the request because the result callbacks write into it; the
     * loading indicator shown here is dismissed by whichever success or error callback follows.
     */
    private void initListByType(String type){
        switch (type) {
            case TYPE_COLLECT_COURSE:
                initCourseList();
                showLoading();
                mPresenter.getCourseCollectList();
                break;
            case TYPE_COLLECT_CLASS:
                initClassList();
                showLoading();
                mPresenter.getClassCollectList();
                break;
            case TYPE_PRACTICE:
                break;
            default:
                break;
        }
    }

    /**
     * Repeats the request from initListByType without rebuilding the adapter or showing the
     * loading indicator.
     */
    private void refreshListFromHttp(String type) {
        switch (type) {
            case TYPE_COLLECT_COURSE:
                mPresenter.getCourseCollectList();
                break;
            case TYPE_COLLECT_CLASS:
                mPresenter.getClassCollectList();
                break;
            case TYPE_PRACTICE:
                break;
            default:
                break;
        }
    }

    private void initCourseList() {
        mCourseList = new ArrayList<>();
        mCourseAdapter = new CollectCourseListAdapter();
        mCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the clicked row from the adapter's current data, so it matches what
                // setNewData last displayed; the id becomes a String by concatenation with an
                // empty string.
                PathRouter.route2CourseDetail("" + mCourseAdapter.getData().get(position).getId(), mCourseAdapter.getData().get(position).getTitle());
            }
        });
        rcvCollectList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvCollectList.setAdapter(mCourseAdapter);
    }

    private void initClassList(){
        mClassList = new ArrayList<>();
        mClassAdapter = new CollectClassListAdapter();
        mClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PathRouter.route2OfflineClassDetail(mClassAdapter.getData().get(position).getTitle(), mClassAdapter.getData().get(position).getId());
            }
        });
        rcvCollectList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvCollectList.setAdapter(mClassAdapter);
    }

    @Override
    public void getCourseCollectList(List<CourseCollectListBean> list) {
        // A null list keeps the adapter's current rows, so the empty check below then looks at the
        // old data.
        if (list != null){
            mCourseList = list;
            mCourseAdapter.setNewData(mCourseList);
        }

        // The hint is set only when no rows are shown, for example when a successful request
        // returns an empty list.
        if (mCourseAdapter.getData().size() == 0){
            setAdapterHint(mCourseAdapter, true, "暂无数据");
        }

        dismissLoading();
    }

    @Override
    public void getCourseCollectListError(String msg) {
        dismissLoading();
        // Passes false, where an empty result passes true, together with the presenter's message.
        setAdapterHint(mCourseAdapter, false, msg);
    }

    @Override
    public void getClassCollectList(List<ClassCollectListBean> list) {
        // Handled like the course list: null keeps the old rows, and an empty result shows the
        // no-data hint.
        if (list != null){
            mClassList = list;
            mClassAdapter.setNewData(mClassList);
        }

        if (mClassAdapter.getData().size() == 0){
            setAdapterHint(mClassAdapter, true, "暂无数据");
        }

        dismissLoading();
    }

    @Override
    public void getClassCollectListError(String msg) {
        dismissLoading();
        setAdapterHint(mClassAdapter, false, msg);
    }
}
