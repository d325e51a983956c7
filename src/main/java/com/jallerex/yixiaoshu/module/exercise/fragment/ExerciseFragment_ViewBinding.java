/*
 * Connects ExerciseFragment's annotated fields and its single click handler to the views of the
 * inflated layout, and later disconnects them. The constructor looks up each id in source, casts
 * it to the field's type, and sends clicks from five views to onViewClicked through
 * DebouncingOnClickListener. unbind undoes all of this and may run only once per instance.
 */
package com.jallerex.yixiaoshu.module.exercise.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.meetsl.scardview.SCardView;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.libuiwidgets.widget.NoScrollViewPager;
import com.jallerex.yixiaoshu.R;

public class ExerciseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ExerciseFragment target;

  /**
   * These click-source views are kept only so unbind can remove their listeners.
   */
  private View clTitleView;
  private View collectView;
  private View errorView;
  private View cancelView;
  private View playView;

  public ExerciseFragment_ViewBinding(final ExerciseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is missing from source
    // or the view has another type.
    target.appView = Utils.findRequiredViewAsType(source, R.id.app_view, "field 'appView'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.headTable = Utils.findRequiredViewAsType(source, R.id.head_table, "field 'headTable'", XTabLayout.class);
    target.vpExercise = Utils.findRequiredViewAsType(source, R.id.vp_exercise, "field 'vpExercise'", NoScrollViewPager.class);
    // cl_title is both a field and a click source, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.cl_title, "field 'clTitle' and method 'onViewClicked'");
    target.clTitle = Utils.castView(view, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    clTitleView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cvBottom = Utils.findRequiredViewAsType(source, R.id.cv_bottom, "field 'cvBottom'", SCardView.class);
    target.tvLastTitle = Utils.findRequiredViewAsType(source, R.id.tv_last_title, "field 'tvLastTitle'", TextView.class);
    target.tvListLesson = Utils.findRequiredViewAsType(source, R.id.tv_list_lesson, "field 'tvListLesson'", BoldTextView.class);
    // The remaining four ids only feed onViewClicked and have no field on the fragment.
    view = Utils.findRequiredView(source, R.id.qrbtn_collect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrbtn_error, "method 'onViewClicked'");
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play, "method 'onViewClicked'");
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is torn down.
    target.appView = null;
    target.tvTitle = null;
    target.headTable = null;
    target.vpExercise = null;
    target.clTitle = null;
    target.cvBottom = null;
    target.tvLastTitle = null;
    target.tvListLesson = null;

    // Removing each listener drops the views' references back to the fragment.
    clTitleView.setOnClickListener(null);
    clTitleView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
