/*
 * Butter Knife binding for HomeFragment. The constructor finds each bound view in the inflated
 * layout, writes it into the fragment's fields and attaches debounced click listeners that forward
 * to onViewClicked. Views bound only for clicks are held in private fields so unbind can detach
 * their listeners. unbind clears every injected field and listener, and it works only once per
 * binding: a second call throws IllegalStateException.
 */
package com.jallerex.yixiaoshu.module.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.jallerex.libcore.utils.VerticalTextview;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.widget.MyRoundLinesIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View tvTitleView;
  private View tvSearchView;
  private View qmuiRbutnSelectedView;
  private View ivCourseMoreView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws, naming the field, if the id is missing or has the wrong
    // type, so a layout mismatch shows up at bind time.
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoImg'", ImageView.class);
    target.appView = Utils.findRequiredViewAsType(source, R.id.app_view, "field 'appView'", TextView.class);
    // tv_title is both a field and a click target, so it is looked up once, cast into the field,
    // and given the listener on the same view.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MyRoundLinesIndicator.class);
    target.vtvNews = Utils.findRequiredViewAsType(source, R.id.vtv_news, "field 'vtvNews'", VerticalTextview.class);
    target.rcvHomeClass = Utils.findRequiredViewAsType(source, R.id.rcv_home_class, "field 'rcvHomeClass'", RecyclerView.class);
    target.rcvHomeCourse = Utils.findRequiredViewAsType(source, R.id.rcv_home_course, "field 'rcvHomeCourse'", RecyclerView.class);
    target.swrfMore = Utils.findRequiredViewAsType(source, R.id.swrf_more, "field 'swrfMore'", SmartRefreshLayout.class);
    target.nsvMore = Utils.findRequiredViewAsType(source, R.id.nsv_more, "field 'nsvMore'", NestedScrollView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    // These three ids are bound only for clicks, so they are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qmui_rbutn_selected, "method 'onViewClicked'");
    qmuiRbutnSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_more, "method 'onViewClicked'");
    ivCourseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and clearing this.target first makes any second unbind fail the null
    // check.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImg = null;
    target.appView = null;
    target.tvTitle = null;
    target.banner = null;
    target.indicator = null;
    target.vtvNews = null;
    target.rcvHomeClass = null;
    target.rcvHomeCourse = null;
    target.swrfMore = null;
    target.nsvMore = null;
    target.rvMenu = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // fragment.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    qmuiRbutnSelectedView.setOnClickListener(null);
    qmuiRbutnSelectedView = null;
    ivCourseMoreView.setOnClickListener(null);
    ivCourseMoreView = null;
  }
}
