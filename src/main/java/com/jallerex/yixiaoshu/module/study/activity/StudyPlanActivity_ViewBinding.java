/*
 * Binds StudyPlanActivity's views and click handlers from a root view and releases them again. The
 * constructor looks up each view by id, stores it in the activity's field, and wires the back
 * button, the collapse arrow and the rank icon to onViewClicked. It keeps those three views so
 * that unbind can detach their listeners. unbind nulls the activity's fields and these references,
 * and a second call throws.
 */
package com.jallerex.yixiaoshu.module.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;

public class StudyPlanActivity_ViewBinding implements Unbinder {
  private StudyPlanActivity target;

  private View viewNoPlanCourse;

  private View viewCommonLeft;

  private View viewStudyPlanRank;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public StudyPlanActivity_ViewBinding(StudyPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyPlanActivity_ViewBinding(final StudyPlanActivity target, View source) {
    this.target = target;

    View view;
    target.appView = Utils.findRequiredViewAsType(source, R.id.app_view, "field 'appView'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", BoldTextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rvStudyPlan = Utils.findRequiredViewAsType(source, R.id.rv_study_plan, "field 'rvStudyPlan'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_no_plan_course, "field 'ivNoPlanCourse' and method 'onViewClicked'");
    target.ivNoPlanCourse = Utils.castView(view, R.id.iv_no_plan_course, "field 'ivNoPlanCourse'", ImageView.class);
    viewNoPlanCourse = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvNoPlanCourse = Utils.findRequiredViewAsType(source, R.id.rv_no_plan_course, "field 'rvNoPlanCourse'", RecyclerView.class);
    target.rvPlanCourse = Utils.findRequiredViewAsType(source, R.id.rv_plan_course, "field 'rvPlanCourse'", RecyclerView.class);
    target.srlStudy = Utils.findRequiredViewAsType(source, R.id.srl_study, "field 'srlStudy'", SmartRefreshLayout.class);
    target.nsvMore = Utils.findRequiredViewAsType(source, R.id.nsv_more, "field 'nsvMore'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
    viewCommonLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_study_plan_rank, "method 'onViewClicked'");
    viewStudyPlanRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StudyPlanActivity target = this.target;
    // The target is read and cleared first, so a repeated unbind fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appView = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.rvStudyPlan = null;
    target.ivNoPlanCourse = null;
    target.rvNoPlanCourse = null;
    target.rvPlanCourse = null;
    target.srlStudy = null;
    target.nsvMore = null;

    // Detaching the listeners stops these views from holding handlers that reference the activity.
    viewNoPlanCourse.setOnClickListener(null);
    viewNoPlanCourse = null;
    viewCommonLeft.setOnClickListener(null);
    viewCommonLeft = null;
    viewStudyPlanRank.setOnClickListener(null);
    viewStudyPlanRank = null;
  }
}
