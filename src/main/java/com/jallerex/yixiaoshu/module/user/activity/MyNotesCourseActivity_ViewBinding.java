/*
 * Binds MyNotesCourseActivity's view fields to views found by id under a source view, and routes
 * the back button's clicks to onViewClicked. unbind reverses this once, clearing the fields and
 * the click listener; a second call throws.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;

public class MyNotesCourseActivity_ViewBinding implements Unbinder {
  private MyNotesCourseActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view2131231180;

  public MyNotesCourseActivity_ViewBinding(MyNotesCourseActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MyNotesCourseActivity_ViewBinding(final MyNotesCourseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has another type.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", BoldTextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rcvMyNotes = Utils.findRequiredViewAsType(source, R.id.rcv_my_notes, "field 'rcvMyNotes'", RecyclerView.class);
    target.sflMyNotes = Utils.findRequiredViewAsType(source, R.id.sfl_my_notes, "field 'sflMyNotes'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
    view2131231180 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyNotesCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind hits the null check above.
    this.target = null;

    target.tvTop = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.rcvMyNotes = null;
    target.sflMyNotes = null;

    view2131231180.setOnClickListener(null);
    view2131231180 = null;
  }
}
