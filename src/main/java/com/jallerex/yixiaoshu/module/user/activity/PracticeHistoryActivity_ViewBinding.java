/*
 * Connects PracticeHistoryActivity's view fields to views found by id and sends back-button clicks
 * to onViewClicked. The back button is both a bound field and a click target, so it is looked up
 * once and then cast. unbind clears all six fields and the listener once; a second call throws
 * IllegalStateException.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class PracticeHistoryActivity_ViewBinding implements Unbinder {
  private PracticeHistoryActivity target;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view2131231180;

  public PracticeHistoryActivity_ViewBinding(PracticeHistoryActivity target) {
    // Using the decor view as the source requires the content view to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PracticeHistoryActivity_ViewBinding(final PracticeHistoryActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ibtnCommonLeft field and the click handler; castView then checks
    // that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "field 'ibtnCommonLeft' and method 'onViewClicked'");
    target.ibtnCommonLeft = Utils.castView(view, R.id.ibtn_common_left, "field 'ibtnCommonLeft'", ImageButton.class);
    view2131231180 = view;
    // Repeat clicks in quick succession are filtered before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rcvPraticeHistory = Utils.findRequiredViewAsType(source, R.id.rcv_pratice_history, "field 'rcvPraticeHistory'", RecyclerView.class);
    target.sflHistoryList = Utils.findRequiredViewAsType(source, R.id.sfl_history_list, "field 'sflHistoryList'", SmartRefreshLayout.class);
    target.clNoMessage = Utils.findRequiredViewAsType(source, R.id.cl_no_message, "field 'clNoMessage'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PracticeHistoryActivity target = this.target;
    // Guards against unbinding twice, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.rcvPraticeHistory = null;
    target.sflHistoryList = null;
    target.clNoMessage = null;

    // Detaches the listener so the button no longer calls into the released activity.
    view2131231180.setOnClickListener(null);
    view2131231180 = null;
  }
}
