/*
 * Binds CollectListActivity's annotated views and sends clicks on the back, classes and course
 * buttons to its single onViewClicked(View), which dispatches on the view id. The constructor
 * keeps the three clickable views in fields so unbind can detach their listeners after clearing
 * the activity's references.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.jallerex.libuiwidgets.widget.NoScrollViewPager;
import com.jallerex.yixiaoshu.R;

public class CollectListActivity_ViewBinding implements Unbinder {
  private CollectListActivity target;

  private View ibtnCommonLeftView;

  private View qrbtnClassesView;

  private View qrbtnCourseView;

  public CollectListActivity_ViewBinding(CollectListActivity target) {
    // Uses the window's decor view as the search root, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CollectListActivity_ViewBinding(final CollectListActivity target, View source) {
    this.target = target;

    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "field 'ibtnCommonLeft' and method 'onViewClicked'");
    // The view is found once, then cast for the field and reused for the listener, so the field
    // and the click source are the same instance.
    target.ibtnCommonLeft = Utils.castView(view, R.id.ibtn_common_left, "field 'ibtnCommonLeft'", ImageButton.class);
    ibtnCommonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id; each button
        // gets a listener of the same shape.
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.vpUserCollectList = Utils.findRequiredViewAsType(source, R.id.vp_user_collect_list, "field 'vpUserCollectList'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.qrbtn_classes, "field 'qrbtnClasses' and method 'onViewClicked'");
    target.qrbtnClasses = Utils.castView(view, R.id.qrbtn_classes, "field 'qrbtnClasses'", QMUIRoundButton.class);
    qrbtnClassesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrbtn_course, "field 'qrbtnCourse' and method 'onViewClicked'");
    target.qrbtnCourse = Utils.castView(view, R.id.qrbtn_course, "field 'qrbtnCourse'", QMUIRoundButton.class);
    qrbtnCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectListActivity target = this.target;
    // Calling unbind twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.ibtnCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.vpUserCollectList = null;
    target.qrbtnClasses = null;
    target.qrbtnCourse = null;

    // The listeners are removed because each anonymous listener captures the activity, which would
    // otherwise stay reachable from the views.
    ibtnCommonLeftView.setOnClickListener(null);
    ibtnCommonLeftView = null;
    qrbtnClassesView.setOnClickListener(null);
    qrbtnClassesView = null;
    qrbtnCourseView.setOnClickListener(null);
    qrbtnCourseView = null;
  }
}
