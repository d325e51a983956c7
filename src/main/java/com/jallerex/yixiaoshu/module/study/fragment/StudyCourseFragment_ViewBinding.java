/*
 * Finds the list and the refresh layout by id in the course fragment's view, stores them in its
 * fields, and clears those fields again when unbind is called.
 */
package com.jallerex.yixiaoshu.module.study.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class StudyCourseFragment_ViewBinding implements Unbinder {
  private StudyCourseFragment target;

  public StudyCourseFragment_ViewBinding(StudyCourseFragment target, View source) {
    this.target = target;

    // The lookup throws if a view id is missing or has the wrong type, and names the field it was
    // filling.
    target.rvStudy = Utils.findRequiredViewAsType(source, R.id.rv_study, "field 'rvStudy'", RecyclerView.class);
    target.srlStudy = Utils.findRequiredViewAsType(source, R.id.srl_study, "field 'srlStudy'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudyCourseFragment target = this.target;
    // Calling unbind a second time throws, because the target reference is dropped after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStudy = null;
    target.srlStudy = null;
  }
}
