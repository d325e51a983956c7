/*
 * Finds the course player screen's views in a layout and assigns them to CoursePalyerActivity
 * fields. Clicks on the chapter text and the exercise view go to onViewClicked. All binding
 * happens in the constructor. unbind nulls the ten view fields and removes both click listeners,
 * and it throws if called a second time.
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

public class CoursePalyerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on this to detect a repeated call.
   */
  private CoursePalyerActivity target;

  /**
   * Retained so unbind can detach their listeners; the exercise view has no activity field of its
   * own.
   */
  private View textZhangjieView;
  private View clExerciseView;

  public CoursePalyerActivity_ViewBinding(CoursePalyerActivity target) {
    // Uses the window's decor view as the search root, which requires the activity layout to be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public CoursePalyerActivity_ViewBinding(final CoursePalyerActivity target, View source) {
    this.target = target;

    View view;
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textKecheng2 = Utils.findRequiredViewAsType(source, R.id.text_kecheng2, "field 'textKecheng2'", TextView.class);
    // Looked up once as a plain View, so the same instance both fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.text_zhangjie, "field 'textZhangjie' and method 'onViewClicked'");
    target.textZhangjie = Utils.castView(view, R.id.text_zhangjie, "field 'textZhangjie'", TextView.class);
    textZhangjieView = view;
    // Debounced, so rapid repeat taps are ignored; the clicked view is passed on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.couviewRes = Utils.findRequiredViewAsType(source, R.id.couview_res, "field 'couviewRes'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Required lookups throw when an id is absent from the layout or when the view cannot be cast
    // to the field's type.
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.scv_bg = Utils.findRequiredViewAsType(source, R.id.scv_bg, "field 'scv_bg'", SCardView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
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
    CoursePalyerActivity target = this.target;
    // The local copy lets the field be nulled first while the old target's fields are still
    // cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAliyunVodPlayerView = null;
    target.textTitle = null;
    target.textKecheng2 = null;
    target.textZhangjie = null;
    target.couviewRes = null;
    target.recyclerView = null;
    target.tv_top = null;
    target.scv_bg = null;
    target.tvNumber = null;
    target.tvHint = null;

    textZhangjieView.setOnClickListener(null);
    textZhangjieView = null;
    clExerciseView.setOnClickListener(null);
    clExerciseView = null;
  }
}
