/*
 * Connects CourseHomeListActivity's view fields and click handler to a view tree, and later undoes
 * that. The constructor finds each required id under the source view and casts it into the
 * matching target field. For the four clickable views it attaches a listener that forwards to
 * onViewClicked, and it keeps those views so unbind can detach them. unbind clears the target
 * fields and listeners and may run only once.
 */
package com.jallerex.yixiaoshu.module.course.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.jallerex.libuiwidgets.widget.NoScrollViewPager;
import com.jallerex.yixiaoshu.R;

public class CourseHomeListActivity_ViewBinding implements Unbinder {
  private CourseHomeListActivity target;

  /**
   * Held only so unbind can remove the listeners set on these views.
   */
  private View ibtnCommonLeftView;
  private View qrbtnSynthesisView;
  private View qrbtnHottestView;
  private View qrbtnNewestView;

  public CourseHomeListActivity_ViewBinding(CourseHomeListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CourseHomeListActivity_ViewBinding(final CourseHomeListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the quoted text to name the field and
    // method that needed it; castView fails the same way if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "field 'ibtnCommonLeft' and method 'onViewClicked'");
    target.ibtnCommonLeft = Utils.castView(view, R.id.ibtn_common_left, "field 'ibtnCommonLeft'", ImageButton.class);
    ibtnCommonLeftView = view;
    // The debouncing listener ignores a click that lands before its posted reset runs, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three views have no click handler, so each is found and cast in one step and no extra
    // reference is kept.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.vpCourseHomeList = Utils.findRequiredViewAsType(source, R.id.vp_course_home_list, "field 'vpCourseHomeList'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.qrbtn_synthesis, "field 'qrbtnSynthesis' and method 'onViewClicked'");
    target.qrbtnSynthesis = Utils.castView(view, R.id.qrbtn_synthesis, "field 'qrbtnSynthesis'", QMUIRoundButton.class);
    qrbtnSynthesisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrbtn_hottest, "field 'qrbtnHottest' and method 'onViewClicked'");
    target.qrbtnHottest = Utils.castView(view, R.id.qrbtn_hottest, "field 'qrbtnHottest'", QMUIRoundButton.class);
    qrbtnHottestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrbtn_newest, "field 'qrbtnNewest' and method 'onViewClicked'");
    target.qrbtnNewest = Utils.castView(view, R.id.qrbtn_newest, "field 'qrbtnNewest'", QMUIRoundButton.class);
    qrbtnNewestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CourseHomeListActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.vpCourseHomeList = null;
    target.qrbtnSynthesis = null;
    target.qrbtnHottest = null;
    target.qrbtnNewest = null;

    // Removing the listeners drops the anonymous classes' captured target, so the views stop
    // referencing the activity.
    ibtnCommonLeftView.setOnClickListener(null);
    ibtnCommonLeftView = null;
    qrbtnSynthesisView.setOnClickListener(null);
    qrbtnSynthesisView = null;
    qrbtnHottestView.setOnClickListener(null);
    qrbtnHottestView = null;
    qrbtnNewestView.setOnClickListener(null);
    qrbtnNewestView = null;
  }
}
