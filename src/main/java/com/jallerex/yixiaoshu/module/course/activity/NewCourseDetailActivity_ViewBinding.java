/*
 * Connects NewCourseDetailActivity's view fields and click handling to the inflated layout, and
 * later undoes both. The constructor finds each view by id, assigns typed references to the
 * activity's fields and routes clicks on five views to the activity's onViewClicked. unbind
 * reverses all of this and may run only once, because the first call clears target.
 */
package com.jallerex.yixiaoshu.module.course.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class NewCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as released, and a second unbind then
   * throws.
   */
  private NewCourseDetailActivity target;

  /**
   * Click-bound views are kept here, apart from the activity fields, so unbind can detach their
   * listeners, including the two containers that have no activity field.
   */
  private View ibtnCommonLeftView;
  private View tvCommonRightView;
  private View tvBtnStartLearnView;
  private View llBtnCourseDetailShareView;
  private View llBtnCourseDetailCollectView;

  /**
   * Binds against the window's decor view, so every id is looked up in the whole content the
   * activity has set. The lookups fail if the content view is not yet set.
   */
  public NewCourseDetailActivity_ViewBinding(NewCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewCourseDetailActivity_ViewBinding(final NewCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description when the id is
    // absent from the layout, so a missing view fails at bind time instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "field 'ibtnCommonLeft' and method 'onViewClicked'");
    // castView throws when the found view is not an ImageButton. The same view object is also kept
    // in ibtnCommonLeftView for unbind.
    target.ibtnCommonLeft = Utils.castView(view, R.id.ibtn_common_left, "field 'ibtnCommonLeft'", ImageButton.class);
    ibtnCommonLeftView = view;
    // All five click listeners forward to the same onViewClicked, which has to tell them apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up, type-checked and assigned.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_right, "field 'tvCommonRight' and method 'onViewClicked'");
    target.tvCommonRight = Utils.castView(view, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    tvCommonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHeadPhoto'", ImageView.class);
    target.xtablCourseDetail = Utils.findRequiredViewAsType(source, R.id.xtabl_course_detail, "field 'xtablCourseDetail'", XTabLayout.class);
    target.vpCourseDetail = Utils.findRequiredViewAsType(source, R.id.vp_course_detail, "field 'vpCourseDetail'", ViewPager.class);
    target.srflCourseDetail = Utils.findRequiredViewAsType(source, R.id.srfl_course_detail, "field 'srflCourseDetail'", SmartRefreshLayout.class);
    // The learn-status field is found under the start-learn id.
    view = Utils.findRequiredView(source, R.id.tv_btn_start_learn, "field 'tvBtnLearnStatus' and method 'onViewClicked'");
    target.tvBtnLearnStatus = Utils.castView(view, R.id.tv_btn_start_learn, "field 'tvBtnLearnStatus'", TextView.class);
    tvBtnStartLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCourseCollect = Utils.findRequiredViewAsType(source, R.id.iv_course_collect, "field 'ivCourseCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    // The share and collect containers are bound for clicks only; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_btn_course_detail_share, "method 'onViewClicked'");
    llBtnCourseDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_course_detail_collect, "method 'onViewClicked'");
    llBtnCourseDetailCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewCourseDetailActivity target = this.target;
    // The target is read once and cleared before any field is touched, so a repeated call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.ibtnCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.ivHeadPhoto = null;
    target.xtablCourseDetail = null;
    target.vpCourseDetail = null;
    target.srflCourseDetail = null;
    target.tvBtnLearnStatus = null;
    target.ivCourseCollect = null;
    target.tvCollect = null;
    target.tv_top = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    ibtnCommonLeftView.setOnClickListener(null);
    ibtnCommonLeftView = null;
    tvCommonRightView.setOnClickListener(null);
    tvCommonRightView = null;
    tvBtnStartLearnView.setOnClickListener(null);
    tvBtnStartLearnView = null;
    llBtnCourseDetailShareView.setOnClickListener(null);
    llBtnCourseDetailShareView = null;
    llBtnCourseDetailCollectView.setOnClickListener(null);
    llBtnCourseDetailCollectView = null;
  }
}
