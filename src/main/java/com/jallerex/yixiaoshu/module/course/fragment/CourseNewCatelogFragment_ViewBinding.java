/*
 * Binds the fragment's list_view field to the R.id.list_view view when constructed and clears it
 * on unbind.
 */
package com.jallerex.yixiaoshu.module.course.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.widget.AddressExpandableListView;

public class CourseNewCatelogFragment_ViewBinding implements Unbinder {
  private CourseNewCatelogFragment target;

  public CourseNewCatelogFragment_ViewBinding(CourseNewCatelogFragment target, View source) {
    this.target = target;

    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", AddressExpandableListView.class);
  }

  @Override
  public void unbind() {
    CourseNewCatelogFragment target = this.target;
    // Unbinding is allowed once; target is set to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_view = null;
  }
}
