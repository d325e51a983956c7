/*
 * Connects SpecialPracticeSettingDialog's fields and click handler to its views. The constructor
 * looks up five views by id and attaches click listeners to the back and start buttons that
 * forward to onViewClicked; unbind undoes both.
 */
package com.jallerex.yixiaoshu.module.exercise.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;

public class SpecialPracticeSettingDialog_ViewBinding implements Unbinder {
  private SpecialPracticeSettingDialog target;

  private View ibtnCommonLeftView;

  private View qmuiStartView;

  public SpecialPracticeSettingDialog_ViewBinding(SpecialPracticeSettingDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialPracticeSettingDialog_ViewBinding(final SpecialPracticeSettingDialog target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the quoted field name is used in that
    // message.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", BoldTextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvNumber = Utils.findRequiredViewAsType(source, R.id.rv_number, "field 'rvNumber'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
    ibtnCommonLeftView = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qmui_start, "method 'onViewClicked'");
    qmuiStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialPracticeSettingDialog target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.rvType = null;
    target.rvNumber = null;

    // Removing the listeners and dropping the view references stops the views from keeping the
    // dialog reachable.
    ibtnCommonLeftView.setOnClickListener(null);
    ibtnCommonLeftView = null;
    qmuiStartView.setOnClickListener(null);
    qmuiStartView = null;
  }
}
