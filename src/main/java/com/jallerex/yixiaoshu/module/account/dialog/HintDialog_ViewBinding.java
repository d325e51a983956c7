/*
 * Generated ButterKnife binding for HintDialog: it assigns the content TextView to the dialog's
 * field and wires the confirm view's clicks to onViewClicked. unbind reverses both steps, and
 * calling it a second time throws.
 */
package com.jallerex.yixiaoshu.module.account.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.yixiaoshu.R;

public class HintDialog_ViewBinding implements Unbinder {
  private HintDialog target;

  private View confirmView;

  public HintDialog_ViewBinding(HintDialog target) {
    // Uses the window's decor view as the root for view lookups, which is why the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HintDialog_ViewBinding(final HintDialog target, View source) {
    this.target = target;

    View view;
    target.appTvContent = Utils.findRequiredViewAsType(source, R.id.app_tv_content, "field 'appTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    // The debouncing listener drops clicks that arrive in quick succession before they reach the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HintDialog target = this.target;
    // Clearing target first means a second unbind fails loudly instead of silently touching stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTvContent = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
