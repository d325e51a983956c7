/*
 * Connects a ClassDetailOnlineActivity's view fields to views found by id under a source view, and
 * sends taps on the buy button and the back button to the activity's onViewClicked. The
 * constructor fills the fields and keeps the two clickable views. unbind later uses those kept
 * views to null every field and detach both listeners.
 */
package com.jallerex.yixiaoshu.module.classes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

/**
 * Binds ClassDetailOnlineActivity's fields and its two click targets. unbind may run only once.
 */
public class ClassDetailOnlineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private ClassDetailOnlineActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View tvBtnBuyView;

  private View ibtnCommonLeftView;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public ClassDetailOnlineActivity_ViewBinding(ClassDetailOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassDetailOnlineActivity_ViewBinding(final ClassDetailOnlineActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, and the message names the field from the
    // description string.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.srflClassOnline = Utils.findRequiredViewAsType(source, R.id.srfl_class_online, "field 'srflClassOnline'", SmartRefreshLayout.class);
    target.ivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHeadPhoto'", ImageView.class);
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tvClassTitle'", TextView.class);
    target.tvClassPrice = Utils.findRequiredViewAsType(source, R.id.tv_class_price, "field 'tvClassPrice'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.rcvClassCourseList = Utils.findRequiredViewAsType(source, R.id.rcv_class_course_list, "field 'rcvClassCourseList'", RecyclerView.class);
    // One lookup serves both the field cast and the click listener, so both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.tv_btn_buy, "field 'tvBtnBuy' and method 'onViewClicked'");
    target.tvBtnBuy = Utils.castView(view, R.id.tv_btn_buy, "field 'tvBtnBuy'", TextView.class);
    tvBtnBuyView = view;
    // The debouncing listener drops rapid repeat taps, so one burst places one order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets no field on the activity. This kept reference is the only way unbind
    // can reach it.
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
    ClassDetailOnlineActivity target = this.target;
    // A second call fails at once instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.srflClassOnline = null;
    target.ivHeadPhoto = null;
    target.tvClassTitle = null;
    target.tvClassPrice = null;
    target.tvCourseNum = null;
    target.rcvClassCourseList = null;
    target.tvBtnBuy = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable.
    tvBtnBuyView.setOnClickListener(null);
    tvBtnBuyView = null;
    ibtnCommonLeftView.setOnClickListener(null);
    ibtnCommonLeftView = null;
  }
}
