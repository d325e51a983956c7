/*
 * Butter Knife binding for HomeLiveFragment. The constructor finds each @BindView field in the
 * inflated view, failing with the given description if a view is missing or of the wrong type. It
 * also sends cl_title clicks, debounced, to onViewClicked. unbind reverses this by nulling the
 * fields and removing the click listener, and may run only once.
 */
package com.jallerex.yixiaoshu.module.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class HomeLiveFragment_ViewBinding implements Unbinder {
  private HomeLiveFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View clTitleView;

  public HomeLiveFragment_ViewBinding(final HomeLiveFragment target, View source) {
    this.target = target;

    View view;
    target.appView = Utils.findRequiredViewAsType(source, R.id.app_view, "field 'appView'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.cl_title, "field 'clTitle' and method 'onViewClicked'");
    target.clTitle = Utils.castView(view, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    clTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rvLive'", RecyclerView.class);
    target.swrfLive = Utils.findRequiredViewAsType(source, R.id.swrf_live, "field 'swrfLive'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeLiveFragment target = this.target;
    // A second unbind throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appView = null;
    target.tvTitle = null;
    target.clTitle = null;
    target.rvLive = null;
    target.swrfLive = null;

    clTitleView.setOnClickListener(null);
    clTitleView = null;
  }
}
