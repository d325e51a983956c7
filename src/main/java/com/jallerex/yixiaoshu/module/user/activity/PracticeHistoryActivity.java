/*
 * Lists the user's practice records in a paged list with pull-to-refresh, and opens the exercise
 * web page for a record. The first page is requested on every onResume and on each pull; scrolling
 * past the end asks the presenter for the next page, and replies come back through the
 * PracticeHistoryView callbacks. A page with fewer than ten records is taken as the last one and
 * turns load-more off, while each first-page reply turns it back on. Redo (after a confirm dialog)
 * and continue both route to the same web page with the record's course id and the login token,
 * differing only in the boolean flag.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.user.PracticeHistoryBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.adapter.PracticeHistoryAdapter;
import com.jallerex.yixiaoshu.module.user.presenter.PracticeHistoryPresenter;
import com.jallerex.yixiaoshu.module.user.view.PracticeHistoryView;

public class PracticeHistoryActivity extends BaseActivity<PracticeHistoryView, PracticeHistoryPresenter> implements PracticeHistoryView {
    @BindView(R.id.ibtn_common_left)
    ImageButton ibtnCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rcv_pratice_history)
    RecyclerView rcvPraticeHistory;
    @BindView(R.id.sfl_history_list)
    SmartRefreshLayout sflHistoryList;
    @BindView(R.id.cl_no_message)
    ConstraintLayout clNoMessage;

    private PracticeHistoryAdapter mHistoryAdapter;

    @Override
    protected PracticeHistoryPresenter createPresenter() {
        return new PracticeHistoryPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start and on each return to the foreground; the loading view is dismissed
        // by getPracticeHistoryList or its error callback.
        showLoading();
        getCourseListHttpData();
    }

    @Override
    public void initView() {
        tvCommonTitle.setText("做题记录");
        tvCommonRight.setVisibility(View.GONE);
        initRefreshLayout();
        initCourseList();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_activity_practice_history;
    }

    @OnClick(R.id.ibtn_common_left)
    public void onViewClicked() {
        finish();
    }

    private void initRefreshLayout() {
        sflHistoryList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCourseListHttpData();
                // The 1000 ms delayed finish stops the spinner even without a reply; the reply
                // callbacks also finish it.
                sflHistoryList.finishRefresh(1000);
            }
        });
        sflHistoryList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next-page request carries no argument here; its records are appended in
                // getPracticeHistoryListMore.
                mPresenter.getPracticeHistoryListMore();
                sflHistoryList.finishRefresh(1000);
            }
        });
    }

    private void getCourseListHttpData() {
        mPresenter.getPracticeHistoryList();
    }

    private void initCourseList() {
        mHistoryAdapter = new PracticeHistoryAdapter();
        mHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
                PathRouter.route2CommonWebview(new ApiConst().h5ExamExercise(mHistoryAdapter.getData().get(position).getCourseId() + "",
                        token,
                        false),
                        "练习题",
                        "",
                        "");
            }
        });
        // Branches on the clicked child view: redo opens the exercise with the flag true after
        // confirmation, and continue opens it right away with false.
        mHistoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drops the first seven characters of the stored login token before building the page
            // address; a stored string shorter than seven characters makes substring throw.
            String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
            switch (view.getId()) {
                case R.id.app_tv_btn_redo://重做
                    showDialog("重做将不再保留历史答题",
                            "重做",
                            "取消",
                            () -> {
                                // position was captured at click time, and the adapter is read at
                                // that index only when the dialog is confirmed.
                                PathRouter.route2CommonWebview(new ApiConst().h5ExamExercise(mHistoryAdapter.getData().get(position).getCourseId() + "",
                                        token,
                                        true),
                                        "练习题",
                                        "",
                                        "");
                            });
                    break;
                case R.id.app_history_continue://继续
                    PathRouter.route2CommonWebview(new ApiConst().h5ExamExercise(mHistoryAdapter.getData().get(position).getCourseId() + "",
                            token,
                            false),
                            "练习题",
                            "",
                            "");
                    break;
            }
        });
        rcvPraticeHistory.setLayoutManager(new LinearLayoutManager(this));
        rcvPraticeHistory.setAdapter(mHistoryAdapter);
    }

    @Override
    public void getPracticeHistoryList(PracticeHistoryBean data) {
        // Re-enabled on every first-page reply, so a refresh after reaching the end can page
        // again.
        sflHistoryList.setEnableLoadMore(true);
        // A null reply keeps whatever the adapter already shows.
        if (data != null) {
            mHistoryAdapter.setNewData(data.getRecords());
            // Example: 7 records means no further page, so load-more is disabled and the footer
            // shows no more data; exactly 10 leaves it on.
            if (data.getRecords().size() < 10) {
                sflHistoryList.setEnableLoadMore(false);
                sflHistoryList.finishLoadMoreWithNoMoreData();
            }
        }

        // Follows the adapter's contents rather than the reply, which covers null and empty
        // replies alike.
        if (mHistoryAdapter.getData().size() == 0) {
            clNoMessage.setVisibility(View.VISIBLE);
        } else {
            clNoMessage.setVisibility(View.GONE);
        }
        dismissLoading();
        sflHistoryList.finishRefresh();
        sflHistoryList.finishLoadMore();
    }

    /**
     * Only stops the spinners; the current rows stay and no message is shown.
     */
    @Override
    public void getPracticeHistoryListError(String msg) {
        dismissLoading();
        sflHistoryList.finishRefresh();
        sflHistoryList.finishLoadMore();
    }

    @Override
    public void getPracticeHistoryListMore(PracticeHistoryBean data) {
        sflHistoryList.finishRefresh();
        sflHistoryList.finishLoadMore();
        if (data != null) {
            // Appends the next page after the records already listed.
            mHistoryAdapter.addData(data.getRecords());
            mHistoryAdapter.notifyDataSetChanged();
            if (data.getRecords().size() < 10) {
                sflHistoryList.setEnableLoadMore(false);
                sflHistoryList.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Only stops the spinners; the list keeps its current rows and load-more stays enabled.
     */
    @Override
    public void getPracticeHistoryListMoreError(String msg) {
        sflHistoryList.finishRefresh();
        sflHistoryList.finishLoadMore();
    }
}
