/*
 * Finds the list and the refresh layout by id in the fragment's inflated view, assigns them to its
 * fields, and sets those fields back to null on unbind.
 */
package com.jallerex.yixiaoshu.module.study.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class StudyClassesFragment_ViewBinding implements Unbinder {
  private StudyClassesFragment target;

  public StudyClassesFragment_ViewBinding(StudyClassesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the error message.
    target.rvStudy = Utils.findRequiredViewAsType(source, R.id.rv_study, "field 'rvStudy'", RecyclerView.class);
    target.srlStudy = Utils.findRequiredViewAsType(source, R.id.srl_study, "field 'srlStudy'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudyClassesFragment target = this.target;
    // A second unbind throws instead of passing quietly, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStudy = null;
    target.srlStudy = null;
  }
}
