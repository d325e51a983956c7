/*
 * Connects the fragment's RecyclerView field to its view in the inflated layout and clears it
 * again on unbind. findRequiredViewAsType fails if the id is missing or the view has another type.
 */
package com.jallerex.yixiaoshu.module.classes.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.yixiaoshu.R;

public class ClassesCourseListFragment_ViewBinding implements Unbinder {
  private ClassesCourseListFragment target;

  public ClassesCourseListFragment_ViewBinding(ClassesCourseListFragment target, View source) {
    this.target = target;

    target.rcvClassOfflineList = Utils.findRequiredViewAsType(source, R.id.rcv_class_offline_list, "field 'rcvClassOfflineList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassesCourseListFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvClassOfflineList = null;
  }
}
