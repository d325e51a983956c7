/*
 * Fills the three annotated view fields of PreviousExamPapersFragment. The constructor finds each
 * view by id in the source view and casts it to the field's type, and unbind sets the fields back
 * to null. The lookups are required, so a missing id fails while binding. unbind works only once.
 */
package com.jallerex.yixiaoshu.module.exercise.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class PreviousExamPapersFragment_ViewBinding implements Unbinder {
  private PreviousExamPapersFragment target;

  public PreviousExamPapersFragment_ViewBinding(PreviousExamPapersFragment target, View source) {
    this.target = target;

    target.rvPreviousExamPapers = Utils.findRequiredViewAsType(source, R.id.rv_previous_exam_papers, "field 'rvPreviousExamPapers'", RecyclerView.class);
    target.sflList = Utils.findRequiredViewAsType(source, R.id.sfl_list, "field 'sflList'", SmartRefreshLayout.class);
    target.nsvBg = Utils.findRequiredViewAsType(source, R.id.nsv_bg, "field 'nsvBg'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    PreviousExamPapersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the null check above reject a second unbind
    // with an IllegalStateException.
    this.target = null;

    target.rvPreviousExamPapers = null;
    target.sflList = null;
    target.nsvBg = null;
  }
}
