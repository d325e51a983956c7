/*
 * Connects the fields of ChapterExerciseListActivity to views found under a root view and wires
 * the back button to onViewClicked through a debouncing click listener. The constructor does all
 * the lookups and unbind reverses them. Unbind nulls every field, detaches the click listener and
 * drops its references, and it may be called only once.
 */
package com.jallerex.yixiaoshu.module.exercise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class ChapterExerciseListActivity_ViewBinding implements Unbinder {
  private ChapterExerciseListActivity target;

  private View viewIbtnCommonLeft;

  public ChapterExerciseListActivity_ViewBinding(ChapterExerciseListActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChapterExerciseListActivity_ViewBinding(final ChapterExerciseListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given type; the
    // quoted field name goes into that message.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rcvChapterExercise = Utils.findRequiredViewAsType(source, R.id.rcv_chapter_exercise, "field 'rcvChapterExercise'", RecyclerView.class);
    target.sflChapterExercise = Utils.findRequiredViewAsType(source, R.id.sfl_chapter_exercise, "field 'sflChapterExercise'", SmartRefreshLayout.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
    // The button is kept so that unbind can remove its listener.
    viewIbtnCommonLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChapterExerciseListActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.rcvChapterExercise = null;
    target.sflChapterExercise = null;
    target.tvCourseTitle = null;

    viewIbtnCommonLeft.setOnClickListener(null);
    viewIbtnCommonLeft = null;
  }
}
