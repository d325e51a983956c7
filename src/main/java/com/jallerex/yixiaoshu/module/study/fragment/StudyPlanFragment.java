/*
 * Shows the daily study plan screen: a progress panel with finished and total lesson counts, a
 * lesson list, and a daily reminder hour that can be set or cancelled. Loading starts in
 * onLazyLoadOnce, on pull-to-refresh, or on certain event-bus bundles, and each of these asks the
 * presenter for both the reminder setting and the plan list. The presenter answers through the
 * paired Data and Error callbacks. Reminder state lives in hour, previousHour and isRemind, which
 * the dialog callback, the click handler and the open and cancel callbacks read and update
 * together. The loading indicator is dismissed by the list, open and cancel callbacks, not by the
 * reminder-fetch callbacks.
 */
package com.jallerex.yixiaoshu.module.study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.study.StudyPlanHomeBean;
import com.jallerex.libuiwidgets.view.Switch2Button;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;
import com.jallerex.yixiaoshu.module.study.activity.StudyPlanActivity;
import com.jallerex.yixiaoshu.module.study.adapter.StudyPlanHomeAdapter;
import com.jallerex.yixiaoshu.module.study.dialog.StudyPlanRemindDialog;
import com.jallerex.yixiaoshu.module.study.presenter.StudyPlanFragmentPresenter;
import com.jallerex.yixiaoshu.module.study.view.StudyPlanFragmentView;
import com.jallerex.yixiaoshu.utils.LogUtils;

/**
 * 描述:学习计划
 */
public class StudyPlanFragment extends BaseFragment<StudyPlanFragmentView, StudyPlanFragmentPresenter> implements StudyPlanFragmentView {

    @BindView(R.id.sb_remind)
    Switch2Button sbRemind;
    @BindView(R.id.tv_emind)
    TextView tvEmind;
    @BindView(R.id.tv_study_num)
    TextView tvStudyNum;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_progress_num)
    TextView tvProgressNum;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.rv_study_content)
    RecyclerView rvStudyContent;
    @BindView(R.id.cl_plan)
    ConstraintLayout clPlan;
    @BindView(R.id.srl_study)
    SmartRefreshLayout srlStudy;
    /**
     * True after a reminder is fetched or opened successfully; together with hour != -1 it decides
     * whether the remind toggle cancels the reminder or opens the dialog.
     */
    private boolean isRemind = false;
    private int hour = -1;//提示时间 -1:取消提示；
    /**
     * Hour in effect before the latest dialog pick; openStudyPlanWarnError puts it back when the
     * open request fails.
     */
    private int previousHour = -1;

    private StudyPlanRemindDialog remindDialog;
    private StudyPlanHomeAdapter studyPlanHomeAdapter;

    /**
     * Last plan data applied to the list; homePageListError reads its sum to choose the panel
     * visibility, and it is null until the first successful load.
     */
    private StudyPlanHomeBean studyPlanHomeBean;

    @Override
    protected StudyPlanFragmentPresenter createPresenter() {
        return new StudyPlanFragmentPresenter();
    }


    @Override
    public void initView(View localInflate) {
        super.initView(localInflate);
        srlStudy.setEnableLoadMore(false);
        // A pull-to-refresh repeats both requests, so the reminder state and the list are reloaded
        // together.
        srlStudy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getStudyPlanWarn();
                mPresenter.homePageList();
            }
        });
        clPlan.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        remindDialog = new StudyPlanRemindDialog(mActivity, new StudyPlanRemindDialog.OnMyClickListener() {

            @Override
            public void onClick(int hour) {
                LogUtils.e("========================" + hour);
                // Only a new, real hour sends a request, and hour is changed before the reply
                // arrives, so previousHour keeps the old value for rollback. Example: with hour 8,
                // picking 20 sets previousHour to 8 and hour to 20; picking 8 again does nothing.
                if (StudyPlanFragment.this.hour != hour && hour != -1) {
                    previousHour = StudyPlanFragment.this.hour;
                    StudyPlanFragment.this.hour = hour;
                    showLoading();
                    mPresenter.openStudyPlanWarn(StudyPlanFragment.this.hour);
                }
            }

            @Override
            public void cancel() {

            }
        });
        studyPlanHomeAdapter = new StudyPlanHomeAdapter();
        rvStudyContent.setLayoutManager(new LinearLayoutManager(mActivity));
        rvStudyContent.setAdapter(studyPlanHomeAdapter);
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        // First load; the loader shown here is dismissed by the list reply, not by the reminder
        // reply.
        showLoading();
        mPresenter.getStudyPlanWarn();
        mPresenter.homePageList();
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();


    }

    @Override
    public void initEvenbusData(Bundle paramBundle) {
        super.initEvenbusData(paramBundle);
        String loginAction = paramBundle.getString("login_action");
        String dialogAction = paramBundle.getString(HomeTypeDialog.DIALOG_STRING);
        // Any one of three triggers reloads the screen: the dialog action, a login-success action,
        // or any value stored under the "StudyClassesFragment" key.
        if (HomeTypeDialog.DIALOG_STRING.equals(dialogAction) || "ACTION_LOGIN_SUCCESS".equals(loginAction)|| (paramBundle.getString("StudyClassesFragment") != null)) {
            showLoading();
            // Posted so the scroll and refresh run after the current work on the UI thread;
            // autoRefresh fires the listener set in initView, which sends both requests again.
            rvStudyContent.post(new Runnable() {
                @Override
                public void run() {
                    rvStudyContent.scrollToPosition(0);
                    srlStudy.autoRefresh();
                }
            });
        }
    }

    /**
     * 计划提醒
     */
    @OnClick(value = {R.id.qmui_crontab, R.id.tv_crontab, R.id.tv_remind, R.id.tv_emind})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.qmui_crontab:
            case R.id.tv_crontab:
                //计划安排
                mActivity.startActivity(new Intent(mActivity, StudyPlanActivity.class));
                break;
            case R.id.tv_emind:
                //提醒时间
                remindDialog.show(hour);
                break;
            case R.id.tv_remind:
                // When the reminder is on with an hour, a tap cancels it; otherwise the dialog
                // opens preset to the current hour, which is -1 when none is set.
                if (isRemind && hour != -1) {//到的就关 没到就开
                    showLoading();
                    mPresenter.cancelStudyPlanWarn();
                } else {
                    remindDialog.show(hour);
                }
                //是否提醒
                break;
        }
    }

    @Override
    public void homePageListData(StudyPlanHomeBean data) {
        dismissLoading();
        srlStudy.finishRefresh();
        //进度板
        if (data.getSum() == 0) {
            clPlan.setVisibility(View.VISIBLE);
            studyPlanHomeBean = data;
            studyPlanHomeAdapter.setNewData(data.getCourseStudyPlanByLessonList());
        } else {
            // With a non-zero total the panel is hidden and the progress, counts and message are
            // filled in; the division below is safe because sum is not 0 in this branch.
            clPlan.setVisibility(View.GONE);

        // Posted so progressbar.getWidth() is read after layout; before layout the width is 0 and
        // the label offset would be wrong.
        tvProgressNum.post(new Runnable() {
            @Override
            public void run() {
                // Multiplying before dividing keeps integer division from dropping to 0. Example:
                // finishSum 3, sum 4 gives 300 / 4 = 75.
                int progress = data.getFinishSum()* 100 /data.getSum();
                progressbar.setProgress(progress);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Moves the percentage label along with the bar: at 75 on a 400 px bar the margin
                // is 300 px plus 6 dp.
                layoutParams.leftMargin = progressbar.getWidth() * progress/100 + QMUIDisplayHelper.dp2px(mActivity, 6);
                tvProgressNum.setLayoutParams(layoutParams);
                tvProgressNum.setText(String.valueOf(progress + "%"));
            }
        });
        tvStudyNum.setText(String.valueOf("已学完"+data.getFinishSum()+"节/共"+data.getSum()+"节"));
        // Equal counts mean every lesson planned for today is finished.
        if (data.getFinishSum() == data.getSum()) {
            tvDescription.setText("恭喜，今日计划已完成！");
        } else {
            tvDescription.setText("今日计划还未完成，继续加油哦！");
        }
            studyPlanHomeBean = data;
        //学习计划
            studyPlanHomeAdapter.setNewData(studyPlanHomeBean.getCourseStudyPlanByLessonList());}
        // When sum is 0 the adapter is given the returned lessons, so the empty hint shows when
        // that list is empty.
        if (studyPlanHomeAdapter.getData().size() == 0) {
            setAdapterHint(studyPlanHomeAdapter, true, "暂无数据");
        }
    }

    @Override
    public void homePageListError(String msg) {
        dismissLoading();
        srlStudy.finishRefresh();
        // With no earlier data, or an earlier total of 0, the panel stays visible; otherwise it is
        // hidden, matching homePageListData.
        if (studyPlanHomeBean==null||studyPlanHomeBean.getSum() == 0) {
            clPlan.setVisibility(View.VISIBLE);
        } else {
            clPlan.setVisibility(View.GONE);
        }
        setAdapterHint(studyPlanHomeAdapter, false, msg);
    }

    @Override
    public void getStudyPlanWarnData(Integer hour) {
        // A null hour means no reminder is set, and -1 is stored in its place.
        if (hour != null) {
            this.hour = hour;
            tvEmind.setVisibility(View.VISIBLE);
            isRemind = true;
            sbRemind.setChecked(true);
        } else {
            this.hour = -1;
            tvEmind.setVisibility(View.GONE);
            isRemind = false;
            sbRemind.setChecked(false);
        }
        // The text is built even when the label is hidden, then underlined across its whole
        // length.
        tvEmind.setText(String.valueOf("每天" + this.hour + "点提醒"));//每天12点提醒
        SpannableString spannableString = new SpannableString(tvEmind.getText());
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, tvEmind.getText().length(), 0);
        tvEmind.setText(spannableString);
    }

    @Override
    public void getStudyPlanWarnError(String msg) {
        // A failed fetch is shown as "no reminder"; the loader is left for the list reply to
        // dismiss.
        this.hour = -1;
        tvEmind.setVisibility(View.GONE);
        isRemind = false;
        sbRemind.setChecked(false);
    }

    @Override
    public void openStudyPlanWarnData(Object data) {
        // Uses the hour already stored by the dialog callback before the request was sent.
        isRemind = true;
        sbRemind.setChecked(true);
        dismissLoading();
        tvEmind.setVisibility(View.VISIBLE);
        tvEmind.setText(String.valueOf("每天" + hour + "点提醒"));//每天12点提醒
        SpannableString spannableString = new SpannableString(tvEmind.getText());
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, tvEmind.getText().length(), 0);
        tvEmind.setText(spannableString);
    }

    @Override
    public void openStudyPlanWarnError(String msg) {
        // Rolls back the hour set by the dialog: a hidden label means no reminder was active, so
        // -1; otherwise the earlier hour. isRemind and the switch are left unchanged.
        if (tvEmind.getVisibility() == View.GONE) {
            hour = -1;
        } else {
            hour = previousHour;
        }
        showToast(msg);
        dismissLoading();
    }

    @Override
    public void cancelStudyPlanWarnData(Object data) {
        // -1 marks "no reminder", so the next toggle tap opens the dialog instead of cancelling.
        hour = -1;
        isRemind = false;
        sbRemind.setChecked(false);
        dismissLoading();
        tvEmind.setVisibility(View.GONE);
    }

    @Override
    public void cancelStudyPlanWarnError(String msg) {
        // The reminder state is left as it was, so the switch and label still show the active
        // reminder.
        showToast(msg);
        dismissLoading();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_fragment_study_plan;
    }







}
