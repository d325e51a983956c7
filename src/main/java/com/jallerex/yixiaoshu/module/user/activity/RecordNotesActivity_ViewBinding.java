/*
 * Connects a RecordNotesActivity to its layout: the constructor finds each required view under a
 * root view, stores it in the activity's fields, and routes clicks on the save button and the
 * header's left button to the activity's onViewClicked. unbind undoes this exactly once, nulling
 * the fields and detaching both listeners. Binding must happen after the activity's layout is set,
 * or the lookups fail.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;

public class RecordNotesActivity_ViewBinding implements Unbinder {
  private RecordNotesActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach the save button to detach its
   * listener.
   */
  private View btnSaveView;

  /**
   * The left header button has no field on the activity, so this reference is the only handle
   * unbind has for removing its listener.
   */
  private View ibtnCommonLeftView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public RecordNotesActivity_ViewBinding(RecordNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has another type, so a layout
   * without one of these ids fails here rather than later on a null field.
   */
  public RecordNotesActivity_ViewBinding(final RecordNotesActivity target, View source) {
    this.target = target;

    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", BoldTextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'etNotes'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", QMUIRoundButton.class);
    btnSaveView = view;
    // DebouncingOnClickListener ignores a second click that arrives while the first is still
    // pending, so a double tap on save calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
    ibtnCommonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordNotesActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.etNotes = null;
    target.btnSave = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ibtnCommonLeftView.setOnClickListener(null);
    ibtnCommonLeftView = null;
  }
}
