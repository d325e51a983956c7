/*
 * Binds StudyFragment's annotated view fields to views found by id in the inflated layout. It also
 * wires cl_title, cl_menu and iv_cancel to onViewClicked through debouncing click listeners. Every
 * lookup is required, so a missing or mistyped view fails at bind time with a message naming the
 * field or method. unbind reverses this: it nulls each field, detaches the three listeners and
 * releases the target. After that, a second unbind throws.
 */
package com.jallerex.yixiaoshu.module.study.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.meetsl.scardview.SCardView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  /**
   * Views that carry click listeners, kept so unbind can detach them later.
   */
  private View clTitleClick;
  private View clMenuClick;
  private View ivCancelClick;

  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    View view;
    // cl_title is both a bound field and a click source. It is looked up once, cast for the field,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.cl_title, "field 'clTitle' and method 'onViewClicked'");
    target.clTitle = Utils.castView(view, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    clTitleClick = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.scvMenu = Utils.findRequiredViewAsType(source, R.id.scv_menus, "field 'scvMenu'", SCardView.class);
    target.headTable = Utils.findRequiredViewAsType(source, R.id.head_table, "field 'headTable'", XTabLayout.class);
    target.vpStudyContent = Utils.findRequiredViewAsType(source, R.id.vp_study_content, "field 'vpStudyContent'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.civUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'civUserAvatar'", QMUIRadiusImageView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tvDayNum'", BoldTextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", BoldTextView.class);
    target.tvTimeNum = Utils.findRequiredViewAsType(source, R.id.tv_time_num, "field 'tvTimeNum'", BoldTextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", QMUIRadiusImageView.class);
    target.tvLastTitle = Utils.findRequiredViewAsType(source, R.id.tv_last_title, "field 'tvLastTitle'", TextView.class);
    target.tvListLesson = Utils.findRequiredViewAsType(source, R.id.tv_list_lesson, "field 'tvListLesson'", BoldTextView.class);
    target.cdlScroll = Utils.findRequiredViewAsType(source, R.id.cdl_scroll, "field 'cdlScroll'", CoordinatorLayout.class);
    target.cvBottom = Utils.findRequiredViewAsType(source, R.id.cv_bottom, "field 'cvBottom'", SCardView.class);
    // cl_menu and iv_cancel have no field in the fragment. Only the views themselves are kept, so
    // their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.cl_menu, "method 'onViewClicked'");
    clMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before anything else makes a later unbind fail fast with
    // IllegalStateException rather than clearing the fields twice.
    StudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.clTitle = null;
    target.scvMenu = null;
    target.headTable = null;
    target.vpStudyContent = null;
    target.tvTitle = null;
    target.civUserAvatar = null;
    target.tvDescribe = null;
    target.tvDayNum = null;
    target.tvCourseNum = null;
    target.tvTimeNum = null;
    target.ivImg = null;
    target.tvLastTitle = null;
    target.tvListLesson = null;
    target.cdlScroll = null;
    target.cvBottom = null;

    // Detaching the listeners stops these views from calling into the fragment after its fields
    // have been nulled.
    clTitleClick.setOnClickListener(null);
    clTitleClick = null;
    clMenuClick.setOnClickListener(null);
    clMenuClick = null;
    ivCancelClick.setOnClickListener(null);
    ivCancelClick = null;
  }
}
