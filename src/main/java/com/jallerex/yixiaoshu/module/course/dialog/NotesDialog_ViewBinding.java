/*
 * Connects NotesDialog to its layout. It assigns the notes RecyclerView field and gives the close,
 * record and all-notes buttons click handlers that all forward to onViewClicked. It keeps those
 * three views so unbind can detach their listeners. Unbinding clears the target first, so a second
 * call throws.
 */
package com.jallerex.yixiaoshu.module.course.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.yixiaoshu.R;

public class NotesDialog_ViewBinding implements Unbinder {
  private NotesDialog target;

  private View qmuiBtnDeleteView;

  private View qmuibtnRecordNotesView;

  private View tvAllNotesView;

  public NotesDialog_ViewBinding(NotesDialog dialog) {
    // Looks views up under the dialog window's decor view, so the content view must already be
    // set.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public NotesDialog_ViewBinding(final NotesDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view has another type.
    target.rvNotes = Utils.findRequiredViewAsType(source, R.id.rv_notes, "field 'rvNotes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qmui_btn_delete, "method 'onViewClicked'");
    qmuiBtnDeleteView = view;
    // The debouncing listener ignores repeat taps that arrive too quickly, so one tap cannot open
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qmuibtn_record_notes, "method 'onViewClicked'");
    qmuibtnRecordNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_notes, "method 'onViewClicked'");
    tvAllNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotesDialog target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotes = null;

    qmuiBtnDeleteView.setOnClickListener(null);
    qmuiBtnDeleteView = null;
    qmuibtnRecordNotesView.setOnClickListener(null);
    qmuibtnRecordNotesView = null;
    tvAllNotesView.setOnClickListener(null);
    tvAllNotesView = null;
  }
}
