/*
 * Connects the fragment's three view fields to the layout and sends clicks on R.id.cl_exercise to
 * onViewClicked through a DebouncingOnClickListener. unbind nulls the fields and detaches that
 * listener.
 */
package com.jallerex.yixiaoshu.module.course.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meetsl.scardview.SCardView;
import com.jallerex.yixiaoshu.R;

public class CourseWorkOutFragment_ViewBinding implements Unbinder {
  private CourseWorkOutFragment target;

  private View clExerciseView;

  public CourseWorkOutFragment_ViewBinding(final CourseWorkOutFragment target, View source) {
    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.scv_bg = Utils.findRequiredViewAsType(source, R.id.scv_bg, "field 'scv_bg'", SCardView.class);
    view = Utils.findRequiredView(source, R.id.cl_exercise, "method 'onViewClicked'");
    // Keeps the clicked view so unbind can remove its listener later.
    clExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseWorkOutFragment target = this.target;
    // Unbinding is allowed once; target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvHint = null;
    target.scv_bg = null;

    // Removing the listener stops it from holding the fragment after unbinding.
    clExerciseView.setOnClickListener(null);
    clExerciseView = null;
  }
}
