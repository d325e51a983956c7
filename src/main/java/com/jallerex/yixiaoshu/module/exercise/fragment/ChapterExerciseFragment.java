/*
 * Shows a paged list of chapter-exercise courses in a RecyclerView inside a pull-to-refresh
 * layout, and expands a course row on tap, fetching that course's lesson list from the presenter
 * the first time. Paging state lives in current and size: a refresh or the first lazy load resets
 * current to 1, each successful page advances it, and a short page turns load-more off. The tapped
 * row index is kept in upPosition so that the asynchronous lessonInfoData or lessonInfoError
 * callback updates that same row. Bus events from the home type dialog or a return-to-screen key
 * scroll to the top and trigger a refresh.
 */
package com.jallerex.yixiaoshu.module.exercise.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.ChapterExerciseBean;
import com.jallerex.libcore.model.exercise.ChapterExerciseListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.adapter.ChapterExerciseAdapter;
import com.jallerex.yixiaoshu.module.exercise.presenter.ChapterExercisePresenter;
import com.jallerex.yixiaoshu.module.exercise.view.ChapterExerciseView;
import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;

import java.util.List;

/**
 * @Fragment 章节练习
 */
public class ChapterExerciseFragment extends BaseFragment<ChapterExerciseView, ChapterExercisePresenter> implements ChapterExerciseView{

    @BindView(R.id.rv_chapter_exercise)
    RecyclerView rvChapterExercise;//章节练习rv
    @BindView(R.id.sfl_list)
    SmartRefreshLayout sflList;//滑动加载

    /**
     * Next page number to request; a value of 1 makes getChapterInfoData replace the list rather
     * than append to it.
     */
    private int current = 1;
    /**
     * Page size sent with each request and compared with the returned count to detect the last
     * page.
     */
    private int size = 10;
    /**
     * Index of the row whose expand state was last toggled; -1 until the first tap, and read by
     * both lesson callbacks.
     */
    private int upPosition = -1;
    private ChapterExerciseAdapter exerciseAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_chapter_exercise;
    }

    @Override
    protected ChapterExercisePresenter createPresenter() {
        return new ChapterExercisePresenter();
    }

    @Override
    public void initView(View view) {
        exerciseAdapter = new ChapterExerciseAdapter();
        rvChapterExercise.setLayoutManager(new LinearLayoutManager(mActivity));
        rvChapterExercise.setAdapter(exerciseAdapter);
        exerciseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Stored before the request because the lesson callbacks receive no position and
                // rely on this field.
                upPosition = position;
                // The expand flag is flipped first, so lessonInfoError must flip it back to undo
                // the toggle.
                exerciseAdapter.getData().get(position).setPackUp(!exerciseAdapter.getData().get(position).isPackUp());
                // A null lesson list means this course has not been fetched yet; once set, later
                // taps only redraw the row without another request.
                if (exerciseAdapter.getData().get(upPosition).getList()==null){
                    showLoading();
                    mPresenter.lessonInfo(exerciseAdapter.getData().get(position).getCourseId());
                }else {
                    exerciseAdapter.notifyItemChanged(upPosition);
                }
            }
        });
        sflList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, while load-more keeps current as advanced by
                // the last successful response.
                current = 1;
                getHttpData();
            }
        });

        sflList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getHttpData();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onLazyLoadOnce() {
        showLoading();
        current = 1;
        getHttpData();
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    public void initEvenbusData(Bundle bundle) {
        super.initEvenbusData(bundle);
        // The same constant serves as both key and expected value, so the refresh runs only when
        // the dialog stored its own key string under that key.
        String str = bundle.getString(HomeTypeDialog.DIALOG_STRING);
        if(HomeTypeDialog.DIALOG_STRING.equals(str)){
            rvChapterExercise.scrollToPosition(0);
            sflList.autoRefresh();
        }

        //返回刷新数据
        if (bundle.getString("ChapterExerciseFragment")!=null){
            // Posted to the view's message queue so the scroll and refresh run after any pending
            // layout pass.
            rvChapterExercise.post(new Runnable() {
                @Override
                public void run() {
                    rvChapterExercise.scrollToPosition(0);
                    sflList.autoRefresh();
                }
            });
        }
    }

    /**
     * 获取网络数据
     */
    private void getHttpData(){
        mPresenter.getChapterInfo(current, size);
    }

    /**
     * 获取章节列表数据成功
     * @param bean bean
     */
    @Override
    public void getChapterInfoData(@Nullable ListBaseBean<List<ChapterExerciseBean>> bean) {
        if (bean!=null && bean.getRecords()!=null){
            if (current==1){
                // Re-enabled on page 1 because an earlier short page may have switched load-more
                // off.
                sflList.setEnableLoadMore(true);
                exerciseAdapter.setNewData(bean.getRecords());
            }else {
                exerciseAdapter.addData(bean.getRecords());
            }
            // A page whose record count differs from size is treated as the last; e.g. size 10
            // with 7 records returned stops further load-more.
            if (bean.getRecords().size()!=size){
                sflList.setEnableLoadMore(false);
            }
            if (exerciseAdapter.getData().size()==0){
                mActivity.setAdapterHint(exerciseAdapter, true, "暂无可参与的练习");
            }
            // Advanced only on success, so a failed load-more asks for the same page again.
            current++;
        }else {
            mActivity.setAdapterHint(exerciseAdapter, true, "暂无可参与的练习");
        }
        // Both finish calls run whichever gesture started the request, so neither the refresh
        // header nor the load-more footer is left spinning.
        sflList.finishLoadMore();
        sflList.finishRefresh();
        dismissLoading();
    }
    /**
     * 获取章节列表数据失败
     * @param result result
     */
    @Override
    public void getChapterInfoError(@Nullable String result) {
        sflList.finishLoadMore();
        sflList.finishRefresh();
        dismissLoading();
        mActivity.setAdapterHint(exerciseAdapter, false, result);
    }

    /**
     * 获取课程列表数据成功
     * @param data data
     */
    @Override
    public void lessonInfoData(List<ChapterExerciseListBean> data) {
        // Attaches the fetched lessons to the row saved in upPosition; the now non-null list marks
        // it loaded for later taps.
        exerciseAdapter.getData().get(upPosition).setList(data);
        exerciseAdapter.notifyItemChanged(upPosition);
        dismissLoading();
    }

    /**
     * 获取课程列表数据失败
     * @param result result
     */
    @Override
    public void lessonInfoError(@Nullable String result) {
        showToast(result);
        // Reverts the toggle made in the click handler so the row shows collapsed again.
        exerciseAdapter.getData().get(upPosition).setPackUp(!exerciseAdapter.getData().get(upPosition).isPackUp());
        exerciseAdapter.notifyItemChanged(upPosition);
        dismissLoading();
    }

}
