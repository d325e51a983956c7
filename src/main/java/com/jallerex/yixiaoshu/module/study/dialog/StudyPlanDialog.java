/*
 * Bottom dialog that lists a course's chapters and lessons through StudyPlanDialogAdapter, lets
 * the user pick a lesson, and on confirm passes that lesson id to the OnItem callback before
 * closing. Callers open it with show(CourseDetailBean, int, StudyPlanBean), which shows the window
 * first so onCreate has built the views, then loads the chapters and selects the given lesson.
 * Toggling the recommend switch shows a loading state and calls selectStudyPlan, which reloads the
 * chapters from the server for the stored studyPlanBean and reselects the lesson id kept from
 * show.
 */
package com.jallerex.yixiaoshu.module.study.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.libcore.model.study.StudyPlanBean;
import com.jallerex.libuiwidgets.view.SwitchButton;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.study.adapter.StudyPlanDialogAdapter;

public class StudyPlanDialog extends Dialog implements View.OnClickListener {

    //activity
    private BaseActivity mActivity;
    private OnItem onItem;

    private RecyclerView rvStudyPlan;
    private StudyPlanDialogAdapter studyPlanDialogAdapter;
    private SwitchButton sbRecommend;

    /**
     * Lesson id given to show; it is reapplied after every switch-driven reload, so a lesson
     * tapped before toggling is not kept.
     */
    private int lessonId;
    /**
     * Supplies the plan and course ids for the switch; it is only set by show, so the switch
     * relies on show having run.
     */
    private StudyPlanBean studyPlanBean;

    public StudyPlanDialog(BaseActivity mActivity, OnItem onItem) {
        super(mActivity, R.style.app_palyer_dialog);
        this.mActivity = mActivity;
        this.onItem = onItem;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_study_plan_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        // Height is the usable screen height minus 50dp and the status bar, e.g. 2000px usable,
        // 150px for 50dp at density 3 and a 75px status bar leave 1775px.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.getUsefulScreenHeight(mActivity) - QMUIDisplayHelper.dp2px(mActivity, 50) - QMUIDisplayHelper.getStatusBarHeight(mActivity));
        setCancelable(true);

        ImageView ivCancel = findViewById(R.id.iv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        sbRecommend = findViewById(R.id.sb_recommend);
        rvStudyPlan = findViewById(R.id.rv_study_plan);

        rvStudyPlan.setLayoutManager(new LinearLayoutManager(mActivity));
        studyPlanDialogAdapter = new StudyPlanDialogAdapter();
        rvStudyPlan.setAdapter(studyPlanDialogAdapter);
        sbRecommend.setmOnCheckedChangeListener(isChecked -> {
            sbRecommend.setChecked(isChecked);
            mActivity.showLoading();
            // The loading state shown here is dismissed in both the success and error paths of
            // selectStudyPlan.
            selectStudyPlan(studyPlanBean.getId(), studyPlanBean.getCourseId(), isChecked);
        });

        ivCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (onItem != null) {
                    // Passes the adapter's current selection, which reflects taps rather than the
                    // id given to show.
                    onItem.onItem(studyPlanDialogAdapter.getLessonId());
                }
                dismiss();
                break;

        }
    }

    public void show(CourseDetailBean mCourseDetailBean, int position, StudyPlanBean studyPlanBean) {
        // Must come first: Dialog creates its views in onCreate on the first show, and the lines
        // below use them.
        this.show();
        sbRecommend.setChecked(false);
        this.lessonId = position;
        studyPlanDialogAdapter.setNewData(mCourseDetailBean.getChapterList());
        studyPlanDialogAdapter.setmCourseDetailData(position);
        // Posted so the scroll runs after the list has laid out the new data.
        rvStudyPlan.post(new Runnable() {
            @Override
            public void run() {
                rvStudyPlan.scrollToPosition(0);
            }
        });
        this.studyPlanBean = studyPlanBean;
    }

    public void selectStudyPlan(int id, int courseId, boolean isRecommend) {
        RxObserver<CourseDetailBean> o = new RxObserver<CourseDetailBean>() {
            @Override
            public void _onNext(CourseDetailBean data) {
                studyPlanDialogAdapter.setNewData(data.getChapterList());
                studyPlanDialogAdapter.setmCourseDetailData(lessonId);
                mActivity.dismissLoading();
                rvStudyPlan.post(new Runnable() {
                    @Override
                    public void run() {
                        rvStudyPlan.scrollToPosition(0);
                    }
                });
            }

            @Override
            public void _onError(String msg) {
                mActivity.dismissLoading();
            }
        };
        ApiServices.selectStudyPlan(id, courseId, isRecommend).compose(RxSchedulersHelper.io_main()).compose(RxResultHelper.handleResult()).subscribe(o);

    }

    public interface OnItem {
        void onItem(int position);
    }

}
