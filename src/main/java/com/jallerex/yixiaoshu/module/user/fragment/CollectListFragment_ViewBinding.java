/*
 * Connects CollectListFragment's list, refresh layout and empty-state container to views found by
 * id under the given root, and sets them back to null on unbind.
 */
package com.jallerex.yixiaoshu.module.user.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class CollectListFragment_ViewBinding implements Unbinder {
  private CollectListFragment target;

  public CollectListFragment_ViewBinding(CollectListFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout without these ids fails at binding time.
    target.rcvCollectList = Utils.findRequiredViewAsType(source, R.id.rcv_collect_list, "field 'rcvCollectList'", RecyclerView.class);
    target.sflCollectList = Utils.findRequiredViewAsType(source, R.id.sfl_collect_list, "field 'sflCollectList'", SmartRefreshLayout.class);
    target.clNoMessage = Utils.findRequiredViewAsType(source, R.id.cl_no_message, "field 'clNoMessage'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CollectListFragment target = this.target;
    // A second unbind throws because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCollectList = null;
    target.sflCollectList = null;
    target.clNoMessage = null;
  }
}
