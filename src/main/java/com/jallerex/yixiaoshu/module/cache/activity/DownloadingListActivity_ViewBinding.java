/*
 * Binds the activity's views by id. The constructor looks up each required view under the given
 * root and assigns it to the activity's fields. It also attaches a debounced click listener to the
 * back button that calls onViewClicked. unbind reverses this once, clearing the fields and the
 * listener.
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

public class DownloadingListActivity_ViewBinding implements Unbinder {
  private DownloadingListActivity target;

  private View ibtnCommonLeft;

  public DownloadingListActivity_ViewBinding(DownloadingListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadingListActivity_ViewBinding(final DownloadingListActivity target, View source) {
    this.target = target;

    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", BoldTextView.class);
    target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
    target.srlCache = Utils.findRequiredViewAsType(source, R.id.srl_cache, "field 'srlCache'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
    ibtnCommonLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadingListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvCommonTitle = null;
    target.rvDownload = null;
    target.srlCache = null;

    ibtnCommonLeft.setOnClickListener(null);
    ibtnCommonLeft = null;
  }
}
