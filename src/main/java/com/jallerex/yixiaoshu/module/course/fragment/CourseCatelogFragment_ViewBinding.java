/*
 * Binds CourseCatelogFragment's course list and its enclosing NestedScrollView by id when the view
 * is created. It nulls both on unbind, and a second unbind throws.
 */
package com.jallerex.yixiaoshu.module.course.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.yixiaoshu.R;

public class CourseCatelogFragment_ViewBinding implements Unbinder {
  private CourseCatelogFragment target;

  public CourseCatelogFragment_ViewBinding(CourseCatelogFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks either id or a view has another type.
    target.rcvCourseList = Utils.findRequiredViewAsType(source, R.id.rcv_course_list, "field 'rcvCourseList'", RecyclerView.class);
    target.nsvMore = Utils.findRequiredViewAsType(source, R.id.nsv_more, "field 'nsvMore'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CourseCatelogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCourseList = null;
    target.nsvMore = null;
  }
}
