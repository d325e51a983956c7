/*
 * Links CourseSearchActivity's annotated fields and click handler to views under a root view. The
 * constructor looks up each id, casts the view to the field's type and assigns it. It then
 * attaches debounced click listeners to four views that all forward to onViewClicked. unbind
 * undoes this by nulling every field and detaching every listener, and it works only once.
 */
package com.jallerex.yixiaoshu.module.course.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libuiwidgets.flowlayout.FlowLayout;
import com.jallerex.libuiwidgets.widget.ClearEditText;
import com.jallerex.yixiaoshu.R;

public class CourseSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private CourseSearchActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  /**
   * Uses the window's decor view as root, so the activity's layout must already be set or the
   * lookups will fail.
   */
  public CourseSearchActivity_ViewBinding(CourseSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseSearchActivity_ViewBinding(final CourseSearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view is not of the given class, so the
    // layout must contain every bound id.
    target.appSearch = Utils.findRequiredViewAsType(source, R.id.app_search, "field 'appSearch'", ClearEditText.class);
    target.appClFlow = Utils.findRequiredViewAsType(source, R.id.app_cl_flow, "field 'appClFlow'", ConstraintLayout.class);
    target.appFlHistory = Utils.findRequiredViewAsType(source, R.id.app_fl_history, "field 'appFlHistory'", FlowLayout.class);
    target.appFlSearchHot = Utils.findRequiredViewAsType(source, R.id.app_fl_search_hot, "field 'appFlSearchHot'", FlowLayout.class);
    target.srlSearch = Utils.findRequiredViewAsType(source, R.id.srl_search, "field 'srlSearch'", SmartRefreshLayout.class);
    target.llSerch = Utils.findRequiredViewAsType(source, R.id.ll_serch, "field 'llSerch'", LinearLayout.class);
    target.appClSearchResult = Utils.findRequiredViewAsType(source, R.id.app_cl_search_result, "field 'appClSearchResult'", ConstraintLayout.class);
    target.appTvSearchTrainNum = Utils.findRequiredViewAsType(source, R.id.app_tv_search_train_num, "field 'appTvSearchTrainNum'", TextView.class);
    target.appRvSearchTrain = Utils.findRequiredViewAsType(source, R.id.app_rv_search_train, "field 'appRvSearchTrain'", RecyclerView.class);
    target.clSearchTrainResult = Utils.findRequiredViewAsType(source, R.id.app_cl_search_train_result, "field 'clSearchTrainResult'", ConstraintLayout.class);
    target.appTvSearchCourseNum = Utils.findRequiredViewAsType(source, R.id.app_tv_search_course_num, "field 'appTvSearchCourseNum'", TextView.class);
    target.appRvCourseTrain = Utils.findRequiredViewAsType(source, R.id.app_rv_course_train, "field 'appRvCourseTrain'", RecyclerView.class);
    target.clSearchCourseResult = Utils.findRequiredViewAsType(source, R.id.app_cl_search_course_result, "field 'clSearchCourseResult'", ConstraintLayout.class);
    target.appClAll = Utils.findRequiredViewAsType(source, R.id.app_cl_all, "field 'appClAll'", ConstraintLayout.class);
    target.appRvSearchAllTrain = Utils.findRequiredViewAsType(source, R.id.app_rv_search_all_train, "field 'appRvSearchAllTrain'", RecyclerView.class);
    target.appLlNoSerch = Utils.findRequiredViewAsType(source, R.id.app_ll_no_serch, "field 'appLlNoSerch'", LinearLayout.class);
    // One local variable is reused for each clickable id, and onViewClicked tells the views apart
    // by id.
    view = Utils.findRequiredView(source, R.id.app_cancel, "method 'onViewClicked'");
    view1 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tv_search_clear, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tv_search_train_all, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tv_back_search_result, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CourseSearchActivity target = this.target;
    // A second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appSearch = null;
    target.appClFlow = null;
    target.appFlHistory = null;
    target.appFlSearchHot = null;
    target.srlSearch = null;
    target.llSerch = null;
    target.appClSearchResult = null;
    target.appTvSearchTrainNum = null;
    target.appRvSearchTrain = null;
    target.clSearchTrainResult = null;
    target.appTvSearchCourseNum = null;
    target.appRvCourseTrain = null;
    target.clSearchCourseResult = null;
    target.appClAll = null;
    target.appRvSearchAllTrain = null;
    target.appLlNoSerch = null;

    // Listeners are detached so the views no longer refer to the activity through them.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
