/*
 * Looks up the player screen's views in a layout and stores them in ClassesPalyerActivity fields.
 * Clicks on the chapter text and the exercise view are routed to the activity's onViewClicked. The
 * constructor does all the binding at once. unbind later clears every field and detaches both
 * listeners, and may run only once per binding.
 */
package com.jallerex.yixiaoshu.module.palyer.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.meetsl.scardview.SCardView;
import com.jallerex.yixiaoshu.R;

public class ClassesPalyerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private ClassesPalyerActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View textZhangjieView;
  private View clExerciseView;

  public ClassesPalyerActivity_ViewBinding(ClassesPalyerActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClassesPalyerActivity_ViewBinding(final ClassesPalyerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or if the view has another
    // type.
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textKecheng2 = Utils.findRequiredViewAsType(source, R.id.text_kecheng2, "field 'textKecheng2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_zhangjie, "field 'textZhangjie' and method 'onViewClicked'");
    target.textZhangjie = Utils.castView(view, R.id.text_zhangjie, "field 'textZhangjie'", TextView.class);
    textZhangjieView = view;
    // The debouncing listener ignores rapid repeat taps and passes the clicked view to
    // onViewClicked unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.couviewRes = Utils.findRequiredViewAsType(source, R.id.couview_res, "field 'couviewRes'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.courseRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_recycler_view, "field 'courseRecyclerView'", RecyclerView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.scv_bg = Utils.findRequiredViewAsType(source, R.id.scv_bg, "field 'scv_bg'", SCardView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The exercise view gets no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.cl_exercise, "method 'onViewClicked'");
    clExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClassesPalyerActivity target = this.target;
    // A second call to unbind fails here instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.mAliyunVodPlayerView = null;
    target.textTitle = null;
    target.textKecheng2 = null;
    target.textZhangjie = null;
    target.couviewRes = null;
    target.recyclerView = null;
    target.courseRecyclerView = null;
    target.tvCourseNum = null;
    target.tv_top = null;
    target.scv_bg = null;
    target.tvNumber = null;
    target.tvHint = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    textZhangjieView.setOnClickListener(null);
    textZhangjieView = null;
    clExerciseView.setOnClickListener(null);
    clExerciseView = null;
  }
}
