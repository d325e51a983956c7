/*
 * Screen for adjusting a study plan: a list of planned courses with quantity, delete and
 * lesson-choice controls, a collapsible list of unfinished courses and a list of finished courses,
 * where tapping a course adds it to the plan. Each list is filled by its own presenter request,
 * and getHttp fires all three together. Every edit shows the loading indicator, calls the
 * presenter, and on success reloads the affected data, whose callbacks dismiss the indicator and
 * end the pull-to-refresh. The studyPlanBean field carries the plan row last tapped so that later
 * callbacks can read it.
 */
package com.jallerex.yixiaoshu.module.study.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.libcore.model.study.MyStudyPlanCourseBean;
import com.jallerex.libcore.model.study.StudyPlanBean;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.study.adapter.NoStudyPlanCourseAdapter;
import com.jallerex.yixiaoshu.module.study.adapter.StudyPlanAdapter;
import com.jallerex.yixiaoshu.module.study.adapter.StudyPlanCourseAdapter;
import com.jallerex.yixiaoshu.module.study.dialog.StudyPlanDialog;
import com.jallerex.yixiaoshu.module.study.presenter.StudyPlanPresenter;
import com.jallerex.yixiaoshu.module.study.view.StudyPlanView;

import java.util.List;

public class StudyPlanActivity extends BaseActivity<StudyPlanView, StudyPlanPresenter> implements StudyPlanView {
    @BindView(R.id.app_view)
    TextView appView;
    @BindView(R.id.tv_common_title)
    BoldTextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rv_study_plan)
    RecyclerView rvStudyPlan;
    @BindView(R.id.iv_no_plan_course)
    ImageView ivNoPlanCourse;
    @BindView(R.id.rv_no_plan_course)
    RecyclerView rvNoPlanCourse;
    @BindView(R.id.rv_plan_course)
    RecyclerView rvPlanCourse;
    @BindView(R.id.srl_study)
    SmartRefreshLayout srlStudy;
    @BindView(R.id.nsv_more)
    NestedScrollView nsvMore;
    private StudyPlanAdapter studyPlanAdapter;
    /**
     * True means the unfinished-course list is hidden; it starts false, so the list is first
     * shown, and onViewClicked flips it.
     */
    private boolean isDown = false;//是否收起
    private NoStudyPlanCourseAdapter noStudyPlanCourseAdapter;
    private StudyPlanCourseAdapter studyPlanCourseAdapter;

    private StudyPlanDialog studyPlanDialog;
    /**
     * Set by the minus, plus and choice taps but not by delete; selectStudyPlanData and the dialog
     * callback read it, so they depend on a choice tap having set it first.
     */
    private StudyPlanBean studyPlanBean;

    @Override
    protected StudyPlanPresenter createPresenter() {
        return new StudyPlanPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_study_plan;
    }

    @Override
    public void initView() {
        setbar(appView);
        tvCommonTitle.setText("调整学习计划");
        tvCommonRight.setVisibility(View.GONE);
        // Only pull-to-refresh is enabled, and each refresh reloads all three lists.
        srlStudy.setEnableLoadMore(false);
        srlStudy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHttp();
            }
        });
    }

    @Override
    public void initData() {
        noStudyPlanCourseAdapter = new NoStudyPlanCourseAdapter();
        rvNoPlanCourse.setLayoutManager(new LinearLayoutManager(this));
        rvNoPlanCourse.setAdapter(noStudyPlanCourseAdapter);
        // Any child click in an unfinished-course row adds that course's id to the plan; the
        // finished-course list below does the same.
        noStudyPlanCourseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            showLoading();
            mPresenter.appendStudyPlan(noStudyPlanCourseAdapter.getData().get(position).getId());
        });
        studyPlanCourseAdapter = new StudyPlanCourseAdapter();
        rvPlanCourse.setLayoutManager(new LinearLayoutManager(this));
        rvPlanCourse.setAdapter(studyPlanCourseAdapter);
        studyPlanCourseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            showLoading();
            mPresenter.appendStudyPlan(studyPlanCourseAdapter.getData().get(position).getId());
        });
        studyPlanAdapter = new StudyPlanAdapter();
        rvStudyPlan.setLayoutManager(new LinearLayoutManager(this));
        rvStudyPlan.setAdapter(studyPlanAdapter);
        studyPlanAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {

                // Lowers the quantity only while it is above 1, e.g. 3 sends 2, while at 1 nothing
                // happens and no loading is shown; these calls pass -1 in the second argument, and
                // the dialog call passes -1 in the third.
                case R.id.iv_jian://减
                    studyPlanBean = studyPlanAdapter.getData().get(position);
                    if (studyPlanBean.getStudyQuantity() > 1) {
                        showLoading();
                        mPresenter.updateByCourse(studyPlanBean.getId(), -1,
                                studyPlanBean.getStudyQuantity() - 1);
                    }
                    break;
                // Raises the quantity only while it is below lessonSum, e.g. with lessonSum 10 a
                // quantity of 9 sends 10 and a quantity of 10 does nothing.
                case R.id.iv_jia://加
                    studyPlanBean = studyPlanAdapter.getData().get(position);
                    if (studyPlanBean.getLessonSum() > studyPlanBean.getStudyQuantity()) {
                        showLoading();
                        mPresenter.updateByCourse(studyPlanBean.getId(), -1,
                                studyPlanBean.getStudyQuantity() + 1);
                    }
                    break;
                // Reads the row directly and leaves studyPlanBean untouched.
                case R.id.iv_delete://删除
                    showLoading();
                    mPresenter.deleteStudyPlan(studyPlanAdapter.getData().get(position).getId());
                    break;
                // Shows no loading; the reply goes to selectStudyPlanData, which opens the dialog
                // for the row stored here.
                case R.id.qmui_choice://选择
                    studyPlanBean = studyPlanAdapter.getData().get(position);
                    mPresenter.selectStudyPlan(studyPlanAdapter.getData().get(position).getId(),
                            studyPlanAdapter.getData().get(position).getCourseId(), false);
                    break;
            }
        });
        // The count picked in the dialog is saved against the row stored by the last choice tap.
        studyPlanDialog = new StudyPlanDialog(this, new StudyPlanDialog.OnItem() {
            @Override
            public void onItem(int count) {
                showLoading();
                mPresenter.updateByCourse(studyPlanBean.getId(), count, -1);
            }
        });
        // First load; whichever of the three callbacks arrives first dismisses this indicator.
        showLoading();
        getHttp();

    }

    @OnClick({R.id.ibtn_common_left, R.id.iv_no_plan_course, R.id.iv_study_plan_rank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.iv_no_plan_course:
                // Flips between shown with the up arrow and hidden with the down arrow.
                if (isDown) {
                    isDown = false;
                    ivNoPlanCourse.setImageResource(R.mipmap.icon_study_plan_up);
                    rvNoPlanCourse.setVisibility(View.VISIBLE);
                } else {
                    isDown = true;
                    ivNoPlanCourse.setImageResource(R.mipmap.icon_study_plan_down);
                    rvNoPlanCourse.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_study_plan_rank:
                // On return, initEvenbusData reloads the plan list only when its bundle carries
                // the StudyPlanAdjustActivity key.
                startActivity(new Intent(this, StudyPlanAdjustActivity.class));
                break;
        }
    }

    /**
     * 请求数据
     */
    private void getHttp() {
        // The three requests are independent, and each one's data or error callback dismisses
        // loading and finishes the refresh, so the first reply ends both while the others may
        // still be pending.
        mPresenter.unfinishedMyCourse();
        mPresenter.finishedMyCourse();
        mPresenter.studyPlanList();
    }

    @Override
    public void initEvenbusData(Bundle bundle) {
        super.initEvenbusData(bundle);
        //返回刷新数据
        if (bundle.getString("StudyPlanAdjustActivity") != null) {
            showLoading();
            mPresenter.studyPlanList();
        }
    }

    @Override
    public void studyPlanListData(List<StudyPlanBean> list) {
        // The empty prompt is attached only when the new data leaves the adapter empty.
        studyPlanAdapter.setNewData(list);
        if (studyPlanAdapter.getData().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.app_no_study_plan, null);
            ((TextView) emptyView.findViewById(R.id.tv_no_study_plan)).setText("您还未设置学习计划，快去添加吧～");
            studyPlanAdapter.setEmptyView(emptyView);
        }
        dismissLoading();
        srlStudy.finishRefresh();
    }

    @Override
    public void studyPlanListError(String msg) {
        // A failure clears the list and shows the same prompt as an empty plan; msg is not
        // displayed.
        studyPlanAdapter.getData().clear();
        studyPlanAdapter.notifyDataSetChanged();
        View emptyView = getLayoutInflater().inflate(R.layout.app_no_study_plan, null);
        ((TextView) emptyView.findViewById(R.id.tv_no_study_plan)).setText("您还未设置学习计划，快去添加吧～");
        studyPlanAdapter.setEmptyView(emptyView);
        dismissLoading();
        srlStudy.finishRefresh();
    }

    @Override
    public void finishedMyCourseData(List<MyStudyPlanCourseBean> list) {
        studyPlanCourseAdapter.setNewData(list);
        if (studyPlanCourseAdapter.getData().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.app_no_study_plan, null);
            ((TextView) emptyView.findViewById(R.id.tv_no_study_plan)).setText("您当前没有学完课程，快去学习吧！");
            studyPlanCourseAdapter.setEmptyView(emptyView);
        }
        dismissLoading();
        srlStudy.finishRefresh();
    }

    @Override
    public void finishedMyCourseError(String msg) {
        // As with the empty case, a failure shows the no-finished-course prompt, and msg is not
        // displayed.
        studyPlanCourseAdapter.getData().clear();
        View emptyView = getLayoutInflater().inflate(R.layout.app_no_study_plan, null);
        ((TextView) emptyView.findViewById(R.id.tv_no_study_plan)).setText("您当前没有学完课程，快去学习吧！");
        studyPlanCourseAdapter.setEmptyView(emptyView);
        dismissLoading();
        srlStudy.finishRefresh();
    }

    @Override
    public void unfinishedMyCourseData(List<MyStudyPlanCourseBean> list) {
        noStudyPlanCourseAdapter.setNewData(list);
        if (noStudyPlanCourseAdapter.getData().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.app_no_study_plan, null);
            ((TextView) emptyView.findViewById(R.id.tv_no_study_plan)).setText("您当前未加入课程，快去学习吧！");
            noStudyPlanCourseAdapter.setEmptyView(emptyView);
        }
        dismissLoading();
        srlStudy.finishRefresh();
    }

    @Override
    public void unfinishedMyCourseError(String msg) {
        // A failure shows the no-joined-course prompt, and msg is not displayed.
        noStudyPlanCourseAdapter.getData().clear();
        View emptyView = getLayoutInflater().inflate(R.layout.app_no_study_plan, null);
        ((TextView) emptyView.findViewById(R.id.tv_no_study_plan)).setText("您当前未加入课程，快去学习吧！");
        noStudyPlanCourseAdapter.setEmptyView(emptyView);
        dismissLoading();
        srlStudy.finishRefresh();
    }

    @Override
    public void appendStudyPlanData(ResponseShellBean bean) {
        // Scrolls to the top, then autoRefresh triggers onRefresh and so getHttp; those callbacks
        // dismiss the loading shown by the tap.
        nsvMore.smoothScrollTo(0, 0);
        srlStudy.autoRefresh();
    }

    @Override
    public void appendStudyPlanError(String msg) {
        showToast(msg);
        dismissLoading();
    }

    @Override
    public void deleteStudyPlanData(ResponseShellBean bean) {
        // Reloads all three lists; loading stays until the first of their callbacks.
        showToast("删除成功");
        getHttp();
    }

    @Override
    public void deleteStudyPlanError(String msg) {
        showToast(msg);
        dismissLoading();
    }

    @Override
    public void selectStudyPlanData(CourseDetailBean bean) {
        // Opens at startLessonId unless it is 0, in which case lessonId is used; e.g.
        // startLessonId 0 and lessonId 57 open at 57.
        studyPlanDialog.show(bean, studyPlanBean.getStartLessonId() != 0 ? studyPlanBean.getStartLessonId() :
                studyPlanBean.getLessonId(), studyPlanBean);
    }

    @Override
    public void selectStudyPlanError(String msg) {
        showToast(msg);
        dismissLoading();
    }

    @Override
    public void updateByCourseData(ResponseShellBean bean) {
        showToast("保存成功");
        // Reloads only the plan list, and studyPlanListData then dismisses the loading.
        mPresenter.studyPlanList();
    }

    @Override
    public void updateByCourseError(String msg) {
        showToast(msg);
        dismissLoading();
    }
}
