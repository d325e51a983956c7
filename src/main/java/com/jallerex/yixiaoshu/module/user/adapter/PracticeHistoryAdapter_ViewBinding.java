/*
 * Connects PracticeHistoryAdapter's five annotated TextView fields to views found by id under a
 * given root, and clears them again. The constructor does every lookup at once, and unbind is
 * meant to run once afterward.
 */
package com.jallerex.yixiaoshu.module.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.yixiaoshu.R;

public class PracticeHistoryAdapter_ViewBinding implements Unbinder {
  private PracticeHistoryAdapter target;

  public PracticeHistoryAdapter_ViewBinding(PracticeHistoryAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in its message if the id is absent or the
    // view is not a TextView.
    target.appTvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.app_tv_history_title, "field 'appTvHistoryTitle'", TextView.class);
    target.appTvTotal = Utils.findRequiredViewAsType(source, R.id.app_tv_total, "field 'appTvTotal'", TextView.class);
    target.appHistoryTime = Utils.findRequiredViewAsType(source, R.id.app_history_time, "field 'appHistoryTime'", TextView.class);
    target.appHistoryContinue = Utils.findRequiredViewAsType(source, R.id.app_history_continue, "field 'appHistoryContinue'", TextView.class);
    target.appTvBtnRedo = Utils.findRequiredViewAsType(source, R.id.app_tv_btn_redo, "field 'appTvBtnRedo'", TextView.class);
  }

  @Override
  public void unbind() {
    PracticeHistoryAdapter target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTvHistoryTitle = null;
    target.appTvTotal = null;
    target.appHistoryTime = null;
    target.appHistoryContinue = null;
    target.appTvBtnRedo = null;
  }
}
