/*
 * Shows a list of help articles loaded through the presenter. Pulling to refresh reloads the whole
 * list, and tapping an item opens its url and title in the common web view. A button routes to the
 * feedback screen. initView uses the adapter created in initData.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.home.NewsBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.adapter.MyHelpAdapter;
import com.jallerex.yixiaoshu.module.user.presenter.MyHelpPresenter;
import com.jallerex.yixiaoshu.module.user.view.MyHelpView;

import java.util.List;

public class MyHelpActivity extends BaseActivity<MyHelpView, MyHelpPresenter> implements MyHelpView {

    @BindView(R.id.app_view)
    TextView appView;
    @BindView(R.id.tv_common_title)
    BoldTextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rv_help)
    RecyclerView rvHelp;
    @BindView(R.id.swrf_help)
    SmartRefreshLayout swrfHelp;
    private MyHelpAdapter helpAdapter;

    @Override
    protected MyHelpPresenter createPresenter() {
        return new MyHelpPresenter();
    }

    @Override
    public void initData() {
        setbar(appView);
        tvCommonRight.setVisibility(View.GONE);
        tvCommonTitle.setText("帮助反馈");
        helpAdapter = new MyHelpAdapter();
    }

    @Override
    public void initView() {
        rvHelp.setLayoutManager(new LinearLayoutManager(this));
        rvHelp.setAdapter(helpAdapter);
        // The loading indicator stays until the first response, success or error, dismisses it.
        showLoading();
        setData();
        // Load-more is switched off, so only refresh fires; its handler would reload the full list
        // anyway.
        swrfHelp.setEnableLoadMore(false);
        swrfHelp.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                setData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                setData();
                // Ends the refresh animation after a 2000 ms delay, whether or not data has
                // arrived by then.
                swrfHelp.finishRefresh(2000);
            }
        });
        helpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PathRouter.route2CommonWebview(helpAdapter.getData().get(position).getUrl(),
                        helpAdapter.getData().get(position).getTitle(),
                        "",
                        "");
            }
        });
    }

    /**
     * Every load fetches the full list; there is no paging.
     */
    private void setData() {
        mPresenter.getNewsByCode();
    }

    @OnClick({R.id.ibtn_common_left, R.id.qmui_btn_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.qmui_btn_feedback:
                PathRouter.route2Feedback();
                break;
            default:
                break;
        }
    }

    @Override
    public void getNewsByCodeData(List<NewsBean> list) {
        swrfHelp.finishLoadMore();
        dismissLoading();
        // Replaces the list with the response, and shows an empty hint when it has no items.
        helpAdapter.setNewData(list);
        if (helpAdapter.getData().size() == 0) {
            setAdapterHint(helpAdapter, true, "暂无数据");
        }
    }

    @Override
    public void getNewsByCodeError(String errorInfo) {
        dismissLoading();
        // The list is not cleared on error, so earlier content stays shown next to the hint.
        setAdapterHint(helpAdapter, false, errorInfo);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_help;
    }
}
