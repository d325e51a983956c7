/*
 * Connects UserInfoCenterActivity's view fields to the matching views in its layout and sends
 * clicks on six of them to the activity's onViewClicked. The constructor looks up each id in the
 * given root, stores the cast view in the activity field, and for clickable views also keeps the
 * view here and attaches a listener. unbind reverses this once: it clears the activity fields,
 * removes the listeners and drops the kept views. Calling unbind a second time throws, because the
 * cleared target is how a finished binding is recognised.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libuiwidgets.widget.ClearEditText;
import com.jallerex.yixiaoshu.R;

public class UserInfoCenterActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private UserInfoCenterActivity target;

    /**
     * Clickable views are kept here as well as in the activity so that unbind can still remove
     * their listeners after the activity fields have been set to null.
     */
    private View ibtnCommonLeftView;
    private View tvCommonRightView;
    private View qivAvatarView;
    private View appCetUsceBirthdayView;
    private View appCetUsceLocateView;
    private View tvSexView;

    public UserInfoCenterActivity_ViewBinding(UserInfoCenterActivity target) {
        // Searches the whole window, so the activity's layout must already be in place or every
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoCenterActivity_ViewBinding(final UserInfoCenterActivity target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the error that findRequiredView raises when the
        // id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.ibtn_common_left, "field 'ibtnCommonLeft' and method 'onViewClicked'");
        // castView fails if the layout declares this id as a class that cannot be cast to
        // ImageButton, so changing the widget type in the layout needs a matching field type.
        target.ibtnCommonLeft = Utils.castView(view, R.id.ibtn_common_left, "field 'ibtnCommonLeft'", ImageButton.class);
        ibtnCommonLeftView = view;
        // All six clickable views forward to the same onViewClicked, which must tell them apart by
        // view id; the debouncing listener drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only need a field, with no click handling, are found and cast in one call and
        // are not kept in this class.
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
        view = Utils.findRequiredView(source, R.id.qiv_avatar, "field 'qivAvatar' and method 'onViewClicked'");
        target.qivAvatar = Utils.castView(view, R.id.qiv_avatar, "field 'qivAvatar'", QMUIRadiusImageView.class);
        qivAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The real name, introduction, job, phone and name views get no listener here, so the
        // activity reads or fills them but clicks on them are not routed.
        target.appCetRealName = Utils.findRequiredViewAsType(source, R.id.app_cet_real_name, "field 'appCetRealName'", ClearEditText.class);
        target.appCetUsceIntroduce = Utils.findRequiredViewAsType(source, R.id.app_cet_usce_introduce, "field 'appCetUsceIntroduce'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.app_cet_usce_birthday, "field 'appCetUsceBirthday' and method 'onViewClicked'");
        target.appCetUsceBirthday = Utils.castView(view, R.id.app_cet_usce_birthday, "field 'appCetUsceBirthday'", ClearEditText.class);
        appCetUsceBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.appCetUsceJob = Utils.findRequiredViewAsType(source, R.id.app_cet_usce_job, "field 'appCetUsceJob'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.app_cet_usce_locate, "field 'appCetUsceLocate' and method 'onViewClicked'");
        target.appCetUsceLocate = Utils.castView(view, R.id.app_cet_usce_locate, "field 'appCetUsceLocate'", TextView.class);
        appCetUsceLocateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.appCetUscePhone = Utils.findRequiredViewAsType(source, R.id.app_cet_usce_phone, "field 'appCetUscePhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        tvSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUsceName = Utils.findRequiredViewAsType(source, R.id.tv_usce_name, "field 'tvUsceName'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the guard and the clearing below act on the same reference.
        UserInfoCenterActivity target = this.target;
        // A second unbind, or one after the target was cleared, fails fast instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding is marked finished even if a later step throws.
        this.target = null;

        target.ibtnCommonLeft = null;
        target.tvCommonTitle = null;
        target.tvCommonRight = null;
        target.qivAvatar = null;
        target.appCetRealName = null;
        target.appCetUsceIntroduce = null;
        target.appCetUsceBirthday = null;
        target.appCetUsceJob = null;
        target.appCetUsceLocate = null;
        target.appCetUscePhone = null;
        target.tvSex = null;
        target.tvUsceName = null;

        // The anonymous listeners capture the activity, so each is removed to stop the views from
        // keeping the activity reachable.
        ibtnCommonLeftView.setOnClickListener(null);
        ibtnCommonLeftView = null;
        tvCommonRightView.setOnClickListener(null);
        tvCommonRightView = null;
        qivAvatarView.setOnClickListener(null);
        qivAvatarView = null;
        appCetUsceBirthdayView.setOnClickListener(null);
        appCetUsceBirthdayView = null;
        appCetUsceLocateView.setOnClickListener(null);
        appCetUsceLocateView = null;
        tvSexView.setOnClickListener(null);
        tvSexView = null;
    }
}
