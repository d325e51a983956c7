/*
 * Connects StudyPlanFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it into the matching fragment field, and attaches debounced click listeners that
 * send the four clickable ids to onViewClicked. The views that hold listeners are kept in their
 * own fields so unbind can detach them later. unbind clears the fragment's view fields and those
 * references, and it may run only once.
 */
package com.jallerex.yixiaoshu.module.study.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libuiwidgets.view.Switch2Button;
import com.jallerex.yixiaoshu.R;

public class StudyPlanFragment_ViewBinding implements Unbinder {
    private StudyPlanFragment target;
    private View tvEmindView;
    private View qmuiCrontabView;
    private View tvCrontabView;
    private View tvRemindView;

    /**
     * Each Utils.findRequired* call throws if the id is missing from the layout or has the wrong
     * type; the quoted description names the field or method in that error.
     */
    public StudyPlanFragment_ViewBinding(final StudyPlanFragment target, View source) {
        this.target = target;

        target.sbRemind = Utils.findRequiredViewAsType(source, R.id.sb_remind, "field 'sbRemind'", Switch2Button.class);
        target.tvStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tvStudyNum'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.tvProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_progress_num, "field 'tvProgressNum'", TextView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.rvStudyContent = Utils.findRequiredViewAsType(source, R.id.rv_study_content, "field 'rvStudyContent'", RecyclerView.class);
        target.clPlan = Utils.findRequiredViewAsType(source, R.id.cl_plan, "field 'clPlan'", ConstraintLayout.class);
        target.srlStudy = Utils.findRequiredViewAsType(source, R.id.srl_study, "field 'srlStudy'", SmartRefreshLayout.class);
        View view;
        // tv_emind is both a bound field and a click target, so it is looked up once and then cast
        // into the field.
        view = Utils.findRequiredView(source, R.id.tv_emind, "field 'tvEmind' and method 'onViewClicked'");
        target.tvEmind = Utils.castView(view, R.id.tv_emind, "field 'tvEmind'", TextView.class);
        tvEmindView = view;
        // The debouncing listener ignores a click that comes right after another one, so fast
        // repeated taps do not open the dialog or send a request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qmui_crontab, "method 'onViewClicked'");
        qmuiCrontabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_crontab, "method 'onViewClicked'");
        tvCrontabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remind, "method 'onViewClicked'");
        tvRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StudyPlanFragment target = this.target;
        // target is cleared first, so a second call fails here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbRemind = null;
        target.tvStudyNum = null;
        target.tvDescription = null;
        target.tvProgressNum = null;
        target.progressbar = null;
        target.rvStudyContent = null;
        target.clPlan = null;
        target.srlStudy = null;
        target.tvEmind = null;

        // Removing the listeners drops each view's reference to the fragment through the click
        // callback.
        tvEmindView.setOnClickListener(null);
        tvEmindView = null;
        qmuiCrontabView.setOnClickListener(null);
        qmuiCrontabView = null;
        tvCrontabView.setOnClickListener(null);
        tvCrontabView = null;
        tvRemindView.setOnClickListener(null);
        tvRemindView = null;


    }
}
