/*
 * Looks up the list and the refresh layout of FindSubpageFragment's layout by id and assigns them
 * to its fields, failing at bind time if either id is missing. Unbind clears both fields and
 * throws if it is called a second time.
 */
package com.jallerex.yixiaoshu.module.findout.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class FindSubpageFragment_ViewBinding implements Unbinder {
  private FindSubpageFragment target;

  public FindSubpageFragment_ViewBinding(FindSubpageFragment target, View source) {
    this.target = target;

    target.rcvFindNewsList = Utils.findRequiredViewAsType(source, R.id.rcv_find_news_list, "field 'rcvFindNewsList'", RecyclerView.class);
    target.srflFindSubpage = Utils.findRequiredViewAsType(source, R.id.srfl_find_subpage, "field 'srflFindSubpage'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindSubpageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks this binding as cleared for any later unbind call.
    this.target = null;

    target.rcvFindNewsList = null;
    target.srflFindSubpage = null;
  }
}
