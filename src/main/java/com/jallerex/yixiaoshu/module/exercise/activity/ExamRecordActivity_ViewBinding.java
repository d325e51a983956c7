/*
 * Binds ExamRecordActivity's title views, appView, four tab buttons and pager into its fields, and
 * routes clicks from the tabs and the back button to onViewClicked(View). The tab views are stored
 * both in the activity's fields and in the holder fields here. The holder fields let unbind detach
 * each listener. unbind clears the activity fields and the listeners, and throws if it is called
 * twice.
 */
package com.jallerex.yixiaoshu.module.exercise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.libuiwidgets.widget.NoScrollViewPager;
import com.jallerex.yixiaoshu.R;

public class ExamRecordActivity_ViewBinding implements Unbinder {
  private ExamRecordActivity target;

  /**
   * Each of the five holder fields below keeps one clicked view until unbind removes its listener
   * and nulls it.
   */
  private View view7f0a00ec;

  private View view7f0a04bd;

  private View view7f0a04ba;

  private View view7f0a04bb;

  private View view7f0a04bc;

  @UiThread
  public ExamRecordActivity_ViewBinding(ExamRecordActivity target) {
    // The default source is the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamRecordActivity_ViewBinding(final ExamRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", BoldTextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    // appView is looked up as a plain View with no type check, since the field is declared as
    // View.
    target.appView = Utils.findRequiredView(source, R.id.app_view, "field 'appView'");
    // The description names both the field and the method because this one view serves both. A
    // missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.qrbtn_all, "field 'qrbtnAll' and method 'onViewClicked'");
    // castView checks the found view against QMUIRoundButton and fails with an exception that
    // quotes the field text if the type differs.
    target.qrbtnAll = Utils.castView(view, R.id.qrbtn_all, "field 'qrbtnAll'", QMUIRoundButton.class);
    view7f0a04bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrbtn_testing_process, "field 'qrbtnTestingProcess' and method 'onViewClicked'");
    target.qrbtnTestingProcess = Utils.castView(view, R.id.qrbtn_testing_process, "field 'qrbtnTestingProcess'", QMUIRoundButton.class);
    view7f0a04bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrbtn_qualified, "field 'qrbtnQualified' and method 'onViewClicked'");
    target.qrbtnQualified = Utils.castView(view, R.id.qrbtn_qualified, "field 'qrbtnQualified'", QMUIRoundButton.class);
    view7f0a04ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrbtn_unqualified, "field 'qrbtnUnqualified' and method 'onViewClicked'");
    target.qrbtnUnqualified = Utils.castView(view, R.id.qrbtn_unqualified, "field 'qrbtnUnqualified'", QMUIRoundButton.class);
    view7f0a04bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpExercise = Utils.findRequiredViewAsType(source, R.id.vp_exercise, "field 'vpExercise'", NoScrollViewPager.class);
    // The back button gets only a listener and has no activity field, so unbind clears it through
    // view7f0a00ec alone.
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
    view7f0a00ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second call fail at the guard above.
    this.target = null;

    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.appView = null;
    target.qrbtnAll = null;
    target.qrbtnTestingProcess = null;
    target.qrbtnQualified = null;
    target.qrbtnUnqualified = null;
    target.vpExercise = null;

    // Detaching the listeners drops the anonymous classes that captured target, and the holder
    // fields are then cleared.
    view7f0a04bd.setOnClickListener(null);
    view7f0a04bd = null;
    view7f0a04bb.setOnClickListener(null);
    view7f0a04bb = null;
    view7f0a04ba.setOnClickListener(null);
    view7f0a04ba = null;
    view7f0a04bc.setOnClickListener(null);
    view7f0a04bc = null;
    view7f0a00ec.setOnClickListener(null);
    view7f0a00ec = null;
  }
}
