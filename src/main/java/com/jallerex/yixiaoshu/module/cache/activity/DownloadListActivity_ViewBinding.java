/*
 * Binds DownloadListActivity's top bar, title, list and refresh layout fields to views under a
 * root view, and sends back-button clicks to the no-argument onViewClicked. The one-argument
 * constructor roots the lookups at the activity window's decor view. unbind nulls those four
 * fields, removes the back button's listener, and throws if it is called twice.
 */
package com.jallerex.yixiaoshu.module.cache.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;

public class DownloadListActivity_ViewBinding implements Unbinder {
  private DownloadListActivity target;

  /**
   * This is the only view whose click listener unbind must remove.
   */
  private View view7f0801cc;

  public DownloadListActivity_ViewBinding(DownloadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadListActivity_ViewBinding(final DownloadListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", BoldTextView.class);
    target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
    target.srlCache = Utils.findRequiredViewAsType(source, R.id.srl_cache, "field 'srlCache'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
    view7f0801cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadListActivity target = this.target;
    // A second call would otherwise reach setOnClickListener on view7f0801cc after it had been set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvCommonTitle = null;
    target.rvDownload = null;
    target.srlCache = null;

    view7f0801cc.setOnClickListener(null);
    view7f0801cc = null;
  }
}
