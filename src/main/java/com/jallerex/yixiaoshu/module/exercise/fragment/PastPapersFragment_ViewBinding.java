/*
 * Connects the fragment's three bound view fields to the views in the inflated layout and clears
 * them again on unbind.
 */
package com.jallerex.yixiaoshu.module.exercise.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class PastPapersFragment_ViewBinding implements Unbinder {
  private PastPapersFragment target;

  /**
   * Each lookup requires the view to exist with the given type; the field name string is used in
   * the error when it does not.
   */
  public PastPapersFragment_ViewBinding(PastPapersFragment target, View source) {
    this.target = target;

    target.rvPreviousExamPapers = Utils.findRequiredViewAsType(source, R.id.rv_previous_exam_papers, "field 'rvPreviousExamPapers'", RecyclerView.class);
    target.sflList = Utils.findRequiredViewAsType(source, R.id.sfl_list, "field 'sflList'", SmartRefreshLayout.class);
    target.nsvBg = Utils.findRequiredViewAsType(source, R.id.nsv_bg, "field 'nsvBg'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    PastPapersFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPreviousExamPapers = null;
    target.sflList = null;
    target.nsvBg = null;
  }
}
