/*
 * Connects the activity's annotated fields and click handler to views in its layout, and undoes
 * this on unbind. The constructor looks up each view in source and fails if one is missing or has
 * the wrong type. It stores the views on the target and hooks the back and confirm buttons to
 * onViewClicked. The two button views are kept so that unbind can remove their listeners.
 */
package com.jallerex.yixiaoshu.module.study.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;

/**
 * 描述：调整计划
 */

public class StudyPlanAdjustActivity_ViewBinding implements Unbinder {
    private StudyPlanAdjustActivity target;

    private View ibtnCommonLeftView;
    private View tvConfirmView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public StudyPlanAdjustActivity_ViewBinding(StudyPlanAdjustActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudyPlanAdjustActivity_ViewBinding(final StudyPlanAdjustActivity target, View source) {
        this.target = target;

        View view;
        target.appView = Utils.findRequiredViewAsType(source, R.id.app_view, "field 'appView'", TextView.class);
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", BoldTextView.class);
        target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
        target.rvStudyPlan = Utils.findRequiredViewAsType(source, R.id.rv_study_plan, "field 'rvStudyPlan'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
        ibtnCommonLeftView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        StudyPlanAdjustActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.appView = null;
        target.tvCommonTitle = null;
        target.tvCommonRight = null;
        target.rvStudyPlan = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        ibtnCommonLeftView.setOnClickListener(null);
        ibtnCommonLeftView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
