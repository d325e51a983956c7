/*
 * Finds the course/class screen's header views, list, refresh layout and empty-state container
 * under a root view and stores them in the activity's fields. It also sends back-button clicks to
 * onViewClicked. The one-argument constructor uses the activity's own window as the root, and
 * unbind later nulls the fields and detaches the listener, once only.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class UserCourseOrClassActivity_ViewBinding implements Unbinder {
  private UserCourseOrClassActivity target;

  /**
   * Kept so unbind can remove the back button's listener after the field has been nulled.
   */
  private View view2131230832;

  public UserCourseOrClassActivity_ViewBinding(UserCourseOrClassActivity target) {
    // The decor view contains the whole window, so every id resolves once the content view is set;
    // binding before that makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public UserCourseOrClassActivity_ViewBinding(final UserCourseOrClassActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, and castView then checks that the
    // view really is an ImageButton.
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "field 'ibtnCommonLeft' and method 'onViewClicked'");
    target.ibtnCommonLeft = Utils.castView(view, R.id.ibtn_common_left, "field 'ibtnCommonLeft'", ImageButton.class);
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rcvUserCourseClassList = Utils.findRequiredViewAsType(source, R.id.rcv_user_course_class_list, "field 'rcvUserCourseClassList'", RecyclerView.class);
    target.sflUserCourseClassList = Utils.findRequiredViewAsType(source, R.id.sfl_user_course_class_list, "field 'sflUserCourseClassList'", SmartRefreshLayout.class);
    target.clNoMessage = Utils.findRequiredViewAsType(source, R.id.cl_no_message, "field 'clNoMessage'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    UserCourseOrClassActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.rcvUserCourseClassList = null;
    target.sflUserCourseClassList = null;
    target.clNoMessage = null;

    // Detaching the listener stops the button from keeping the finished activity reachable.
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
  }
}
