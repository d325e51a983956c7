/*
 * Binds the views of CommonWebviewActivity by id: the two-argument constructor looks up each view
 * under a root view and stores it in the activity's matching package-visible field, and unbind
 * clears those fields again. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.jallerex.libcore.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.jallerex.libcore.R;

public class CommonWebviewActivity_ViewBinding implements Unbinder {
  private CommonWebviewActivity target;

  public CommonWebviewActivity_ViewBinding(CommonWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebviewActivity_ViewBinding(CommonWebviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has a different type.
    target.tvWvTitle = Utils.findRequiredViewAsType(source, R.id.tv_wv_title, "field 'tvWvTitle'", TextView.class);
    target.ivWvBack = Utils.findRequiredViewAsType(source, R.id.iv_wv_back, "field 'ivWvBack'", ImageView.class);
    target.ivWvShare = Utils.findRequiredViewAsType(source, R.id.iv_wv_share, "field 'ivWvShare'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.ll_web = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'll_web'", LinearLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // view_bar is stored as a plain View, so only its presence is checked.
    target.view_bar = Utils.findRequiredView(source, R.id.view_bar, "field 'view_bar'");
  }

  @Override
  public void unbind() {
    CommonWebviewActivity target = this.target;
    // A second call throws instead of clearing twice; target is nulled first so that this check
    // catches the repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWvTitle = null;
    target.ivWvBack = null;
    target.ivWvShare = null;
    target.progressBar = null;
    target.wvContent = null;
    target.ll_web = null;
    target.rl_top = null;
    target.view_bar = null;
  }
}
