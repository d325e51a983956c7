/*
 * Shows the chapters of one course as a list of expandable entries, using the course id, name and
 * lesson id taken from the intent. Loading goes through ChapterExerciseListPresenter.lessonInfo,
 * which runs on every resume and on pull-to-refresh. The results come back through lessonInfoData
 * or lessonInfoError, and both clear the loading state and stop the refresh. After a non-empty
 * load, the first entry's chapter id is stored and pushed into the adapter.
 */
package com.jallerex.yixiaoshu.module.exercise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.exercise.ChapterExerciseListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.adapter.ChapterExerciseListNewAdapter;
import com.jallerex.yixiaoshu.module.exercise.presenter.ChapterExerciseListPresenter;
import com.jallerex.yixiaoshu.module.exercise.view.ChapterExerciseListView;

import java.util.List;

public class ChapterExerciseListActivity extends BaseActivity<ChapterExerciseListView, ChapterExerciseListPresenter> implements ChapterExerciseListView {
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rcv_chapter_exercise)
    RecyclerView rcvChapterExercise;
    @BindView(R.id.sfl_chapter_exercise)
    SmartRefreshLayout sflChapterExercise;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    private ChapterExerciseListNewAdapter exerciseListAdapter;
    private LinearLayoutManager manager;
    private String courseName;
    private int courseId;
    /**
     * Starts at -1 and is replaced by the first chapter's id once a non-empty list arrives.
     */
    private int chapterId=-1;
    private int lessonId;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chapter_exercise_list;
    }

    @Override
    protected ChapterExerciseListPresenter createPresenter() {
        return new ChapterExerciseListPresenter();
    }

    @Override
    public void initView() {
        tvCommonTitle.setText("章节练习");
        setbar(tvTop);
        tvCommonRight.setVisibility(View.GONE);
        // Only pull-to-refresh is enabled, because lessonInfo takes no page argument and each
        // result replaces the whole list.
        sflChapterExercise.setEnableLoadMore(false);
        sflChapterExercise.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.lessonInfo(courseId);

            }
        });
        // The adapter receives the ids current at this point; chapterId is updated later through
        // setChapterId, but courseId and lessonId are never passed to it again.
        exerciseListAdapter = new ChapterExerciseListNewAdapter(courseId, chapterId, lessonId);
        manager = new LinearLayoutManager(this);
        rcvChapterExercise.setLayoutManager(manager);
        rcvChapterExercise.setAdapter(exerciseListAdapter);
        tvCourseTitle.setText(courseName);

        //每个条目点击展开或收起
        exerciseListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Flips the packUp flag of the tapped entry and rebinds just that row, so expanding or
            // collapsing one chapter leaves the others as they are.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ((ChapterExerciseListBean) exerciseListAdapter.getData().get(position)).setPackUp(!((ChapterExerciseListBean) exerciseListAdapter.getData().get(position)).isPackUp());
                exerciseListAdapter.notifyItemChanged(position);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so data changed while another screen was on top is shown on
        // return; either result callback dismisses this loading state.
        showLoading(false);
        mPresenter.lessonInfo(courseId);
    }

    @Override
    public void initData() {
        courseName = getIntent().getStringExtra("courseName");
        // Missing extras leave course_id and lesson_id at -1.
        courseId = getIntent().getIntExtra("course_id", -1);
        lessonId = getIntent().getIntExtra("lesson_id", -1);

    }


    @OnClick(R.id.ibtn_common_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void lessonInfoData(List<ChapterExerciseListBean> data) {
        dismissLoading();
        // A null list leaves the current entries untouched and an empty list shows the no-chapter
        // hint. A list of, say, three chapters replaces the entries and takes chapterId from index
        // 0.
        if (data != null) {
            exerciseListAdapter.setNewData(data);
            if (exerciseListAdapter.getData().size() == 0) {

                setAdapterHint(exerciseListAdapter, true, "暂无章节");
            }
            if (exerciseListAdapter.getData().size() > 0){
                chapterId = exerciseListAdapter.getData().get(0).getChapterId();
                exerciseListAdapter.setChapterId(chapterId);
            }
        }
        sflChapterExercise.finishRefresh();
    }

    @Override
    public void lessonInfoError(String error) {
        dismissLoading();
        setAdapterHint(exerciseListAdapter, false, error);
        sflChapterExercise.finishRefresh();
    }
}
