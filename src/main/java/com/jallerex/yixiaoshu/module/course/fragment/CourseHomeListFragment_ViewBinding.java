/*
 * Connects CourseHomeListFragment's list and refresh-layout fields to views found by id in the
 * given root view, and unbind sets them back to null.
 */
package com.jallerex.yixiaoshu.module.course.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class CourseHomeListFragment_ViewBinding implements Unbinder {
  private CourseHomeListFragment target;

  public CourseHomeListFragment_ViewBinding(CourseHomeListFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it; the quoted field name is used in the
    // exception if the view is missing or has another type.
    target.rcvCourseHomeList = Utils.findRequiredViewAsType(source, R.id.rcv_course_home_list, "field 'rcvCourseHomeList'", RecyclerView.class);
    target.srlCourseHomeList = Utils.findRequiredViewAsType(source, R.id.srl_course_home_list, "field 'srlCourseHomeList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseHomeListFragment target = this.target;
    // unbind works once only; the target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCourseHomeList = null;
    target.srlCourseHomeList = null;
  }
}
