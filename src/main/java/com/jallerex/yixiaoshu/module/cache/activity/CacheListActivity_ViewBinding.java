/*
 * Connects CacheListActivity's annotated fields to views found by id under a root view, and sends
 * clicks on the downloading banner and the back button to onViewClicked. The one-argument
 * constructor uses the activity window's decor view as that root. Each required lookup fails if
 * the id is missing or the view has the wrong type. unbind nulls every bound field and detaches
 * both click listeners, and a second unbind call throws because target is already null.
 */
package com.jallerex.yixiaoshu.module.cache.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;

public class CacheListActivity_ViewBinding implements Unbinder {
  private CacheListActivity target;

  /**
   * The banner view is kept so that unbind can remove its click listener.
   */
  private View view7f080157;

  private View view7f0801cc;

  public CacheListActivity_ViewBinding(CacheListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CacheListActivity_ViewBinding(final CacheListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", BoldTextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
    target.srlCache = Utils.findRequiredViewAsType(source, R.id.srl_cache, "field 'srlCache'", SmartRefreshLayout.class);
    target.appQivImage = Utils.findRequiredViewAsType(source, R.id.app_qiv_image, "field 'appQivImage'", QMUIRadiusImageView.class);
    target.tvNumberDownload = Utils.findRequiredViewAsType(source, R.id.tv_number_download, "field 'tvNumberDownload'", TextView.class);
    target.appTvTitle = Utils.findRequiredViewAsType(source, R.id.app_tv_title, "field 'appTvTitle'", BoldTextView.class);
    // The banner is looked up once and used both as the clDownloading field and as a click source,
    // because the activity binds it as a field and also lists it in onViewClicked.
    view = Utils.findRequiredView(source, R.id.cl_downloading, "field 'clDownloading' and method 'onViewClicked'");
    target.clDownloading = Utils.castView(view, R.id.cl_downloading, "field 'clDownloading'", ConstraintLayout.class);
    view7f080157 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick with the
    // clicked view, which onViewClicked switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button has no field; only its view is kept, in view7f0801cc, so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
    view7f0801cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CacheListActivity target = this.target;
    // Without this guard, a second unbind would call setOnClickListener on the listener views that
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvTitle = null;
    target.tvDownload = null;
    target.rvDownload = null;
    target.srlCache = null;
    target.appQivImage = null;
    target.tvNumberDownload = null;
    target.appTvTitle = null;
    target.clDownloading = null;

    view7f080157.setOnClickListener(null);
    view7f080157 = null;
    view7f0801cc.setOnClickListener(null);
    view7f0801cc = null;
  }
}
