/*
 * Looks up three views in the given root view and assigns them to the fields of
 * LiveDetailFragment: the introduction WebView, the lecturer text and the lecturer avatar. unbind
 * nulls all three and the stored target.
 */
package com.jallerex.yixiaoshu.module.live.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.yixiaoshu.R;

public class LiveDetailFragment_ViewBinding implements Unbinder {
  private LiveDetailFragment target;

  public LiveDetailFragment_ViewBinding(LiveDetailFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if an id is missing or the view has another
    // type, so the layout must hold all three views.
    target.appWvIntroduces = Utils.findRequiredViewAsType(source, R.id.app_wv_introduces, "field 'appWvIntroduces'", WebView.class);
    target.tvLecturerIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_introduction, "field 'tvLecturerIntroduction'", TextView.class);
    target.civLecturerAvatar = Utils.findRequiredViewAsType(source, R.id.civ_lecturer_avatar, "field 'civLecturerAvatar'", QMUIRadiusImageView.class);
  }

  @Override
  public void unbind() {
    LiveDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.appWvIntroduces = null;
    target.tvLecturerIntroduction = null;
    target.civLecturerAvatar = null;
  }
}
