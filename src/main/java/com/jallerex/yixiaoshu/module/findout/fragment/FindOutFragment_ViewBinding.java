/*
 * Binds the views of FindOutFragment's layout to its fields and sends clicks on the search bar and
 * the empty-state view to onViewClicked; unbind undoes all of this. Every lookup is a required
 * one, so a layout missing any of these ids fails at bind time with the given description. Unbind
 * may run only once, and a second call throws.
 */
package com.jallerex.yixiaoshu.module.findout.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jallerex.yixiaoshu.R;

public class FindOutFragment_ViewBinding implements Unbinder {
  private FindOutFragment target;

  /**
   * These views are kept so that unbind can remove the click listeners set on them.
   */
  private View libresLlMainSearchView;

  private View clNoMessageView;

  public FindOutFragment_ViewBinding(final FindOutFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.libres_ll_main_search, "field 'libresLlMainSearch' and method 'onViewClicked'");
    target.libresLlMainSearch = Utils.castView(view, R.id.libres_ll_main_search, "field 'libresLlMainSearch'", LinearLayout.class);
    libresLlMainSearchView = view;
    // DebouncingOnClickListener ignores a click that arrives while the previous one is still being
    // debounced, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.libresImbtnMsg = Utils.findRequiredViewAsType(source, R.id.libres_imbtn_msg, "field 'libresImbtnMsg'", ImageButton.class);
    target.xtlFrgHomeFindout = Utils.findRequiredViewAsType(source, R.id.xtl_frg_home_findout, "field 'xtlFrgHomeFindout'", XTabLayout.class);
    target.vpFindoutContent = Utils.findRequiredViewAsType(source, R.id.vp_findout_content, "field 'vpFindoutContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.cl_no_message, "field 'clNoMessage' and method 'onViewClicked'");
    target.clNoMessage = Utils.castView(view, R.id.cl_no_message, "field 'clNoMessage'", ConstraintLayout.class);
    clNoMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FindOutFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.libresLlMainSearch = null;
    target.libresImbtnMsg = null;
    target.xtlFrgHomeFindout = null;
    target.vpFindoutContent = null;
    target.clNoMessage = null;
    target.appTitle = null;

    // Removing the listeners means the views no longer reach the fragment through the anonymous
    // listener classes.
    libresLlMainSearchView.setOnClickListener(null);
    libresLlMainSearchView = null;
    clNoMessageView.setOnClickListener(null);
    clNoMessageView = null;
  }
}
