/*
 * Wires the views of LiveDetailsActivity's layout to its fields and its click handler. The
 * constructor finds each view by id under a root view, casts it to the field's type and stores it
 * on the activity, then attaches debouncing listeners to four views that all call onViewClicked.
 * Those four views are also kept here so that unbind can later remove their listeners. unbind then
 * clears every bound field and may be called only once.
 */
package com.jallerex.yixiaoshu.module.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;

public class LiveDetailsActivity_ViewBinding implements Unbinder {
  private LiveDetailsActivity target;

  /**
   * Held only so unbind can remove this view's listener, and the same holds for the three
   * click-view fields below.
   */
  private View clMegncengClickView;

  private View tvStatusClickView;

  private View appCommentClickView;

  private View ibtnCommonLeftClickView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window, and the content view must already be set or the required lookups fail.
   */
  public LiveDetailsActivity_ViewBinding(LiveDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailsActivity_ViewBinding(final LiveDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another class, so a layout mismatch shows up at bind time rather than later as
    // a null.
    target.appView = Utils.findRequiredViewAsType(source, R.id.app_view, "field 'appView'", TextView.class);
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", BoldTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAirtime = Utils.findRequiredViewAsType(source, R.id.tv_airtime, "field 'tvAirtime'", TextView.class);
    target.tvPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_people_number, "field 'tvPeopleNumber'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so one
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.cl_megnceng, "field 'clMegnceng' and method 'onViewClicked'");
    target.clMegnceng = Utils.castView(view, R.id.cl_megnceng, "field 'clMegnceng'", ConstraintLayout.class);
    clMegncengClickView = view;
    // The listener captures target, so the view holds a reference to the activity until unbind
    // clears it, and DebouncingOnClickListener drops further clicks that arrive before it
    // re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.qmuiBtnFeedback = Utils.findRequiredViewAsType(source, R.id.qmui_btn_feedback, "field 'qmuiBtnFeedback'", QMUIRoundButton.class);
    target.ivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHeadPhoto'", QMUIRadiusImageView.class);
    target.btmView = Utils.findRequiredViewAsType(source, R.id.btmView, "field 'btmView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.app_comment, "field 'app_comment' and method 'onViewClicked'");
    target.app_comment = Utils.castView(view, R.id.app_comment, "field 'app_comment'", TextView.class);
    appCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sflLive = Utils.findRequiredViewAsType(source, R.id.sfl_live, "field 'sflLive'", SmartRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarlayout = Utils.findRequiredViewAsType(source, R.id.appBarlayout, "field 'appBarlayout'", AppBarLayout.class);
    target.headTable = Utils.findRequiredViewAsType(source, R.id.head_table, "field 'headTable'", XTabLayout.class);
    // This view is bound only for its click, so unbind clears its listener but has no activity
    // field to null.
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
    ibtnCommonLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveDetailsActivity target = this.target;
    // target is copied to a local and this.target is nulled before anything else, so a second
    // unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appView = null;
    target.mAliyunVodPlayerView = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvAirtime = null;
    target.tvPeopleNumber = null;
    target.clMegnceng = null;
    target.tvStatus = null;
    target.qmuiBtnFeedback = null;
    target.ivHeadPhoto = null;
    target.btmView = null;
    target.app_comment = null;
    target.sflLive = null;
    target.viewPager = null;
    target.appBarlayout = null;
    target.headTable = null;

    // The listeners are removed before the saved views are dropped, and after this nothing in the
    // binding references the activity.
    clMegncengClickView.setOnClickListener(null);
    clMegncengClickView = null;
    tvStatusClickView.setOnClickListener(null);
    tvStatusClickView = null;
    appCommentClickView.setOnClickListener(null);
    appCommentClickView = null;
    ibtnCommonLeftClickView.setOnClickListener(null);
    ibtnCommonLeftClickView = null;
  }
}
