/*
 * Finds the home fragment's refresh layout, banner, lists, title and calendar views under a given
 * root and stores them in the fragment's fields, and sends clicks on the search icon and the
 * calendar row to the fragment's onViewClicked. The constructor does all lookups and wiring
 * against an already inflated root. unbind reverses the work by nulling the fields and detaching
 * both listeners. It must be called at most once per binding.
 */
package com.jallerex.yixiaoshu.module.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libuiwidgets.widget.AutoBannerView;
import com.jallerex.yixiaoshu.R;

public class HomeChildFragment_ViewBinding implements Unbinder {
  private HomeChildFragment target;

  /**
   * Kept only so unbind can detach the search icon's click listener; the fragment has no field for
   * this view.
   */
  private View view2131230866;

  /**
   * Kept for the same reason for the calendar row, which also has no field in the fragment.
   */
  private View view2131231070;

  public HomeChildFragment_ViewBinding(final HomeChildFragment target, View source) {
    this.target = target;

    // Each required lookup throws, with the quoted field name in the message, if the id is absent
    // under source or the view has another type, so a layout change fails here instead of later
    // with a null field.
    target.sflHome = Utils.findRequiredViewAsType(source, R.id.sfl_home, "field 'sflHome'", SmartRefreshLayout.class);
    target.appAbvHome = Utils.findRequiredViewAsType(source, R.id.app_abv_home, "field 'appAbvHome'", AutoBannerView.class);
    target.rcvHomeMenu = Utils.findRequiredViewAsType(source, R.id.rcv_home_menu, "field 'rcvHomeMenu'", RecyclerView.class);
    target.app_linearlayout = Utils.findRequiredViewAsType(source, R.id.app_linearlayout, "field 'app_linearlayout'", LinearLayout.class);
    target.rcvRecommengClassifyList = Utils.findRequiredViewAsType(source, R.id.rcv_home_menu_classify_list, "field 'rcvRecommengClassifyList'", RecyclerView.class);
    target.rcvBriefList = Utils.findRequiredViewAsType(source, R.id.rcv_parent_list, "field 'rcvBriefList'", RecyclerView.class);
    target.tvHomeExamCalanderContent = Utils.findRequiredViewAsType(source, R.id.tv_home_exam_calander_content, "field 'tvHomeExamCalanderContent'", TextView.class);

    target.logoImg = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.app_view = Utils.findRequiredViewAsType(source, R.id.app_view, "field 'app_view'", TextView.class);
    // A plain lookup is enough because the view is used only as a click target; the description
    // names the method for the error message.
    view2131230866 = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    // The debouncing listener drops repeat clicks that arrive too quickly, so a double tap does
    // not open the search screen twice.
    view2131230866.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so that one handler can tell the search icon from the
        // calendar row by id.
        target.onViewClicked(clickedView);
      }
    });

    view2131231070 = Utils.findRequiredView(source, R.id.ll_home_calendar, "method 'onViewClicked'");
    view2131231070.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HomeChildFragment target = this.target;
    // Clearing target first makes a second unbind fail loudly instead of silently running against
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sflHome = null;
    target.appAbvHome = null;
    target.rcvHomeMenu = null;
    target.app_linearlayout = null;
    target.rcvRecommengClassifyList = null;
    target.rcvBriefList = null;
    target.tvHomeExamCalanderContent = null;
    target.logoImg = null;
    target.tvTitle = null;
    target.app_view = null;

    // Removing the listener drops the view's reference to the fragment, whose anonymous listener
    // would otherwise keep it reachable.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
  }
}
