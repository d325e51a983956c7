/*
 * Looks up every view the activity needs by id, assigns each to the activity's field with a
 * checked cast, and wires the five click targets to the activity's single onViewClicked through
 * debouncing listeners. The click views are also kept here because unbind must both null the
 * activity's fields and detach those listeners, and unbind may run only once.
 */
package com.jallerex.yixiaoshu.module.classes.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

/**
 * Binds ClassDetailOfflineActivity's fields and its five click targets; unbind clears both.
 */
public class ClassDetailOfflineActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ClassDetailOfflineActivity target;
  /**
   * The five views with click listeners, held so unbind can remove the listeners after the
   * activity's fields have been nulled.
   */
  private View ibtnCommonLeftView;
  private View llBtnOfflineDetailShareView;
  private View llBtnOfflineDetailCollectView;
  private View llBtnOfflineLearnView;
  private View tvBtnOfflineView;

  public ClassDetailOfflineActivity_ViewBinding(ClassDetailOfflineActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ClassDetailOfflineActivity_ViewBinding(final ClassDetailOfflineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // text names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "field 'ibtnCommonLeft' and method 'onViewClicked'");
    // castView throws when the found view is not an ImageButton, naming the field in the message.
    target.ibtnCommonLeft = Utils.castView(view, R.id.ibtn_common_left, "field 'ibtnCommonLeft'", ImageButton.class);
    ibtnCommonLeftView = view;
    // Every click target calls the same onViewClicked with the clicked view, so the activity must
    // tell the targets apart by view id; the debouncing listener drops clicks that follow too
    // closely after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are plain fields with no click handling; findRequiredViewAsType finds and casts in one
    // step and throws the same way on a missing id or a wrong type.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.xtablCourseDetail = Utils.findRequiredViewAsType(source, R.id.xtabl_course_detail, "field 'xtablCourseDetail'", XTabLayout.class);
    target.vpCourseDetail = Utils.findRequiredViewAsType(source, R.id.vp_course_detail, "field 'vpCourseDetail'", ViewPager.class);
    target.srflOfflineDetail = Utils.findRequiredViewAsType(source, R.id.srfl_offline_detail, "field 'srflOfflineDetail'", SmartRefreshLayout.class);
    target.ivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHeadPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_offline_detail_share, "field 'llBtnOfflineDetailShare' and method 'onViewClicked'");
    target.llBtnOfflineDetailShare = Utils.castView(view, R.id.ll_btn_offline_detail_share, "field 'llBtnOfflineDetailShare'", LinearLayout.class);
    llBtnOfflineDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_offline_detail_collect, "field 'llBtnOfflineDetailCollect' and method 'onViewClicked'");
    target.llBtnOfflineDetailCollect = Utils.castView(view, R.id.ll_btn_offline_detail_collect, "field 'llBtnOfflineDetailCollect'", LinearLayout.class);
    llBtnOfflineDetailCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_offline_learn, "field 'llBtnOfflineLearn' and method 'onViewClicked'");
    // The learn target is typed as a ConstraintLayout, unlike the share and collect targets, which
    // are LinearLayouts.
    target.llBtnOfflineLearn = Utils.castView(view, R.id.ll_btn_offline_learn, "field 'llBtnOfflineLearn'", ConstraintLayout.class);
    llBtnOfflineLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_offline_start_learn, "field 'tvBtnOffline' and method 'onViewClicked'");
    target.tvBtnOffline = Utils.castView(view, R.id.tv_btn_offline_start_learn, "field 'tvBtnOffline'", TextView.class);
    tvBtnOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.ivOfflineCollect = Utils.findRequiredViewAsType(source, R.id.iv_offline_collect, "field 'ivOfflineCollect'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassDetailOfflineActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbind.
    target.ibtnCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.xtablCourseDetail = null;
    target.vpCourseDetail = null;
    target.srflOfflineDetail = null;
    target.ivHeadPhoto = null;
    target.llBtnOfflineDetailShare = null;
    target.llBtnOfflineDetailCollect = null;
    target.llBtnOfflineLearn = null;
    target.tv_top = null;
    target.tvBtnOffline = null;
    target.tvCollect = null;
    target.ivOfflineCollect = null;

    // The listeners capture target, so removing them keeps the views from referencing the
    // activity.
    ibtnCommonLeftView.setOnClickListener(null);
    ibtnCommonLeftView = null;
    llBtnOfflineDetailShareView.setOnClickListener(null);
    llBtnOfflineDetailShareView = null;
    llBtnOfflineDetailCollectView.setOnClickListener(null);
    llBtnOfflineDetailCollectView = null;
    llBtnOfflineLearnView.setOnClickListener(null);
    llBtnOfflineLearnView = null;
    tvBtnOfflineView.setOnClickListener(null);
    tvBtnOfflineView = null;
  }
}
