/*
 * Shows the user's notes as a list that reloads page 1, ten notes per page, each time the screen
 * resumes; tapping a note opens the notes of its course. onResume shows loading and setData resets
 * current and asks the presenter. pageNotesData replaces the list on page 1 or appends to it
 * otherwise, and moves current forward only after a full page. The refresh and load-more gestures
 * do not request data themselves; they only close their indicator after 2000 ms.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.user.MyNotesBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.adapter.MyNotesAdapter;
import com.jallerex.yixiaoshu.module.user.presenter.MyNotesPresenter;
import com.jallerex.yixiaoshu.module.user.view.MyNotesView;

import java.util.List;

public class MyNotesActivity extends BaseActivity<MyNotesView, MyNotesPresenter> implements MyNotesView {

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_common_title)
    BoldTextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rcv_my_notes)
    RecyclerView rcvMyNotes;
    @BindView(R.id.sfl_my_notes)
    SmartRefreshLayout sflMyNotes;
    private MyNotesAdapter notesAdapter;
    private int current = 1;
    private int size = 10;

    @Override
    protected MyNotesPresenter createPresenter() {
        return new MyNotesPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_notes;
    }

    @Override
    public void initData() {
        setbar(tvTop);
        tvCommonTitle.setText("我的笔记");
        tvCommonRight.setVisibility(View.GONE);
        sflMyNotes.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 2000 is a delay in milliseconds before the footer closes; no page is requested
                // here.
                sflMyNotes.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                sflMyNotes.finishRefresh(2000);
            }
        });
        rcvMyNotes.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initView() {
        notesAdapter = new MyNotesAdapter();
        rcvMyNotes.setAdapter(notesAdapter);
        // position indexes the adapter's data, so the course id of the tapped note is passed on as
        // a string.
        notesAdapter.setOnItemClickListener((adapter, view, position) -> {
            //笔记
            PathRouter.route2NotesCourse(String.valueOf(notesAdapter.getData().get(position).getCourseId()));
        });
    }

    //设置数据
    private void setData() {
        // Resetting to 1 makes the answer replace the list, so coming back to the screen shows
        // fresh notes without duplicates.
        current = 1;
        mPresenter.pageNotes(current, size);
    }

    @OnClick(R.id.ibtn_common_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void pageNotesData(ListBaseBean<List<MyNotesBean>> listBaseBean) {
        dismissLoading();
        sflMyNotes.finishLoadMore();
        sflMyNotes.finishRefresh();
        // current is still 1 for the first answer, so rows are replaced; later pages are appended.
        if (current == 1) {
            notesAdapter.setNewData(listBaseBean.getRecords());
        } else {
            notesAdapter.addData(listBaseBean.getRecords());
        }
        // A full page of 10 means more may exist: 10 rows move current to 2, while 7 rows switch
        // load-more off and mark that no more data remains.
        if (listBaseBean.getRecords().size() == size) {
            current++;
        } else {
            sflMyNotes.setEnableLoadMore(false);
            sflMyNotes.finishLoadMoreWithNoMoreData();
        }
        if (notesAdapter.getData().size() == 0) {
            setAdapterHint(notesAdapter, true, "暂无数据");
        }
    }

    @Override
    public void pageNotesError(String info) {
        dismissLoading();
        sflMyNotes.finishLoadMore();
        sflMyNotes.finishRefresh();
        setAdapterHint(notesAdapter, false, info);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, not only when the screen is first built.
        showLoading();
        setData();
    }


}
