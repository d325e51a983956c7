/*
 * One discovery category page: it reads the category id from its arguments, then loads that
 * category's articles page by page through FindOutPresenter into a list adapter. The first lazy
 * load and pull-to-refresh reset the page number to 1. Load-more reuses the current number, which
 * getHomeFindOutList advances after each success. Page 1 replaces the adapter data and later pages
 * append to it, and a page shorter than size turns load-more off. Tapping a row opens its url and
 * title in the common web view.
 */
package com.jallerex.yixiaoshu.module.findout.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.findout.FindOutIndexBean;
import com.jallerex.libcore.model.findout.FindOutListBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.findout.adapter.FindOutSubListAdapter;
import com.jallerex.yixiaoshu.module.findout.presenter.FindOutPresenter;
import com.jallerex.yixiaoshu.module.findout.view.FindOutView;

import java.util.List;

/**
 * 发现详情
 */
public class FindSubpageFragment extends BaseFragment<FindOutView, FindOutPresenter> implements FindOutView {
    private static final String TAG = "FindSubpageFragment";

    @BindView(R.id.rcv_find_news_list)
    RecyclerView rcvFindNewsList;
    @BindView(R.id.srfl_find_subpage)
    SmartRefreshLayout srflFindSubpage;

    /**
     * Category id from the arguments; it stays empty until onLazyLoadOnce fills it.
     */
    private String mPageTypeId = "";


    FindOutSubListAdapter mListAdapter = new FindOutSubListAdapter();

    //分页相关
    private int   current = 1;
    /**
     * Page size, which is also the end test: a page with fewer records is taken as the last one.
     */
    private int   size    = 10;

    //关键字传递
    private static final String KEY_FIND_CHILD_TYPE = "KEY_COURSE_HOME_TYPE";

    @Override
    protected int provideContentViewId() {
        return  R.layout.app_fragment_find_subpage;
    }

    /**
     * Called by FindOutTabLayoutAdapter; stores the category id under KEY_FIND_CHILD_TYPE so
     * getBundleData can read it.
     */
    public static FindSubpageFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FIND_CHILD_TYPE, type);
        FindSubpageFragment fragment = new FindSubpageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FindOutPresenter createPresenter() {
        return new FindOutPresenter();
    }


    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        showLoading();
        // The id is read before the first request, and refresh and load-more reuse it afterwards.
        mPageTypeId = getBundleData();
        //加载
        current = 1;
        // With current at 1, the success callback replaces the list instead of appending.
        mPresenter.getHomeFindoutSublist(mPageTypeId, current,size);
    }

    @Override
    public void initView(View view) {
        initRefreshLayout();
        initListDataAndView();
    }

    @Override
    public void initData() {

    }

    private void initRefreshLayout() {
        srflFindSubpage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next success replace the list and turn load-more back
                // on.
                current = 1;
                mPresenter.getHomeFindoutSublist(mPageTypeId, current,size);
            }
        });
        srflFindSubpage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // current already points at the next page, because each success increments it.
                mPresenter.getHomeFindoutSublist(mPageTypeId,current,size);
            }
        });
    }

    private void initListDataAndView() {
        // The clicked record is read from the adapter's current data, and its url and title are
        // passed with two empty extra arguments.
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转网页
                PathRouter.route2CommonWebview(mListAdapter.getData().get(position).getUrl(),mListAdapter.getData().get(position).getTitle(),"","");
            }
        });
        rcvFindNewsList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvFindNewsList.setAdapter(mListAdapter);
    }



    /**
     * With no arguments set, shows a toast and falls back to an empty id, which the requests then
     * use.
     */
    private String getBundleData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            //获取数据
            mPageTypeId = bundle.getString(KEY_FIND_CHILD_TYPE);
        } else {
            mActivity.showToast("出现了一点小问题，请退出当前页重试~");
            mPageTypeId = "";
        }
        return mPageTypeId;
    }

    @Override
    public void getHomeFindOutList(FindOutListBean data) {
        // Both finish calls run on every response, so whichever indicator is spinning stops.
        dismissLoading();
        srflFindSubpage.finishLoadMore();
        srflFindSubpage.finishRefresh();
        // A null result only stops the indicators; the list and the page number stay as they were.
        if(data!=null){
            //请求成功
            //赋值
            if (current == 1) {
                // A first page turns load-more back on, since a previous short page may have
                // turned it off.
                srflFindSubpage.setEnableLoadMore(true);
                mListAdapter.setNewData(data.getRecords());
            } else {
                mListAdapter.addData(data.getRecords());
            }
            mListAdapter.notifyDataSetChanged();
            // Advances only after a success, so a failed load-more asks for the same page again.
            // Example: after pages 1 and 2 have loaded, current is 3.
            current++;
            // Example with size 10: a page of 10 records keeps load-more on, while a page of 4
            // turns it off and shows the no-more-data footer.
            if (data.getRecords().size() < size) {
                srflFindSubpage.setEnableLoadMore(false);
                srflFindSubpage.finishLoadMoreWithNoMoreData();
            }
        }

    }

    /**
     * A failure leaves current and the loaded rows as they are; it only shows the message and
     * stops the indicators.
     */
    @Override
    public void getHomeFindOutListError(String msg) {
        Log.i(TAG, "getCourseListError:" + msg);
        mActivity.showToast(msg);
        dismissLoading();
        srflFindSubpage.finishLoadMore();
        srflFindSubpage.finishRefresh();
    }

    /**
     * The index callbacks are left empty because this page never asks for the index.
     */
    @Override
    public void getHomeFindOutIndex(List<FindOutIndexBean> data) {

    }

    @Override
    public void getHomeFindOutIndexError(String msg) {

    }
}
