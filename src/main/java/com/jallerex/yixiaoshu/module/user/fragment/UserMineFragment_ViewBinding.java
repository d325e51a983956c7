/*
 * Connects UserMineFragment to its inflated layout. The constructor looks up seven header views
 * into the fragment's fields, then fifteen entries, and gives each entry a listener that forwards
 * the tapped view to onViewClicked. Each clickable view is kept in its own field so that unbind
 * can take its listener off again. unbind clears the fragment's fields and these views. The target
 * field marks whether the binding is still live.
 */
package com.jallerex.yixiaoshu.module.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.yixiaoshu.R;

/**
 * Binds UserMineFragment's header views and wires every entry to onViewClicked. unbind undoes
 * both and may run only once.
 */
public class UserMineFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind tests it to detect a second call.
   */
  private UserMineFragment target;
  /**
   * Kept only so unbind can remove the listener. There is one such field per clickable entry,
   * filled in the same order as in the constructor.
   */
  private View clUserInfoClick;
  private View ivMessageClick;
  private View tvMyCourseClick;
  private View tvMyClassClick;
  private View tvMyNotesClick;
  private View tvMyCollectClick;
  private View tvMyOrdersClick;
  private View tvMyCacheClick;
  private View tvMyHistoryClick;
  private View tvPracticeHistoryClick;
  private View tvExamRecordClick;
  private View tvMyPapersClick;
  private View tvMyHelpClick;
  private View tvAboutMyClick;
  private View tvSettingClick;

  /**
   * source must be the root of the fragment's layout. Every lookup is required, so a missing id
   * fails here with the quoted field or method name in the message, not later inside the fragment.
   */
  public UserMineFragment_ViewBinding(final UserMineFragment target, View source) {
    this.target = target;

    // A single local is reused for each clickable lookup before it is copied into its own field.
    View view;
    // findRequiredViewAsType also checks the class, so changing tv_top to another view type in the
    // layout fails at bind time.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.civUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'civUserAvatar'", QMUIRadiusImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.ivTenantLogo = Utils.findRequiredViewAsType(source, R.id.iv_tenant_logo, "field 'ivTenantLogo'", ImageView.class);
    target.tvTenantName = Utils.findRequiredViewAsType(source, R.id.tv_tenant_name, "field 'tvTenantName'", TextView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    // Clickable entries are looked up by id alone; their type does not matter because only a
    // listener is set on them.
    view = Utils.findRequiredView(source, R.id.cl_user_info, "method 'onViewClicked'");
    clUserInfoClick = view;
    // The debouncing listener drops rapid repeat taps, so one burst opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and onViewClicked branches on its id, so all fifteen listeners
        // can forward to the same method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    ivMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The course and class entries reach the same handler, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_my_course, "method 'onViewClicked'");
    tvMyCourseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_class, "method 'onViewClicked'");
    tvMyClassClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_notes, "method 'onViewClicked'");
    tvMyNotesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_collect, "method 'onViewClicked'");
    tvMyCollectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_orders, "method 'onViewClicked'");
    tvMyOrdersClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_cache, "method 'onViewClicked'");
    tvMyCacheClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_history, "method 'onViewClicked'");
    tvMyHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_practice_history, "method 'onViewClicked'");
    tvPracticeHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exam_record, "method 'onViewClicked'");
    tvExamRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_papers, "method 'onViewClicked'");
    tvMyPapersClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Help, about and settings are wired like every other entry; the handler decides which entries
    // need a login, not the binding.
    view = Utils.findRequiredView(source, R.id.tv_my_help, "method 'onViewClicked'");
    tvMyHelpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_my, "method 'onViewClicked'");
    tvAboutMyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before the field is cleared, so the clears below still reach the
    // fragment.
    UserMineFragment target = this.target;
    // A null target means unbind already ran, and this throws before any click field, already null
    // by then, is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these clears the fragment's callbacks find tvUserName and the other views null and
    // return early.
    target.tvTop = null;
    target.civUserAvatar = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.ivTenantLogo = null;
    target.tvTenantName = null;
    target.tvMessageNum = null;

    // Removing each listener drops the view's reference back to this binding and, through it, to
    // the fragment.
    clUserInfoClick.setOnClickListener(null);
    clUserInfoClick = null;
    ivMessageClick.setOnClickListener(null);
    ivMessageClick = null;
    tvMyCourseClick.setOnClickListener(null);
    tvMyCourseClick = null;
    tvMyClassClick.setOnClickListener(null);
    tvMyClassClick = null;
    tvMyNotesClick.setOnClickListener(null);
    tvMyNotesClick = null;
    tvMyCollectClick.setOnClickListener(null);
    tvMyCollectClick = null;
    tvMyOrdersClick.setOnClickListener(null);
    tvMyOrdersClick = null;
    tvMyCacheClick.setOnClickListener(null);
    tvMyCacheClick = null;
    tvMyHistoryClick.setOnClickListener(null);
    tvMyHistoryClick = null;
    tvPracticeHistoryClick.setOnClickListener(null);
    tvPracticeHistoryClick = null;
    tvExamRecordClick.setOnClickListener(null);
    tvExamRecordClick = null;
    tvMyPapersClick.setOnClickListener(null);
    tvMyPapersClick = null;
    tvMyHelpClick.setOnClickListener(null);
    tvMyHelpClick = null;
    tvAboutMyClick.setOnClickListener(null);
    tvAboutMyClick = null;
    tvSettingClick.setOnClickListener(null);
    tvSettingClick = null;
  }
}
