/*
 * Fills the chapter-exercise fragment's RecyclerView and refresh-layout fields with views looked
 * up by id in the given root view, and clears both fields and its own target reference on unbind.
 */
package com.jallerex.yixiaoshu.module.exercise.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class ChapterExerciseFragment_ViewBinding implements Unbinder {
  private ChapterExerciseFragment target;

  @UiThread
  public ChapterExerciseFragment_ViewBinding(ChapterExerciseFragment target, View source) {
    this.target = target;

    target.rvChapterExercise = Utils.findRequiredViewAsType(source, R.id.rv_chapter_exercise, "field 'rvChapterExercise'", RecyclerView.class);
    // A required lookup fails when the id is absent or the view has another type, so a layout
    // mismatch surfaces at bind time.
    target.sflList = Utils.findRequiredViewAsType(source, R.id.sfl_list, "field 'sflList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterExerciseFragment target = this.target;
    // Because target is nulled after the first call, a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChapterExercise = null;
    target.sflList = null;
  }
}
