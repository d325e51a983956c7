/*
 * Looks up each of the six views the fragment declares by its layout id and expected type, and
 * stores them in the fragment's fields. unbind later nulls the same six fields.
 * findRequiredViewAsType raises an error naming the field if a view is absent or has another type,
 * so the layout must contain all six ids.
 */
package com.jallerex.yixiaoshu.module.classes.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.yixiaoshu.R;

public class ClassesIntroduceFragment_ViewBinding implements Unbinder {
  private ClassesIntroduceFragment target;

  public ClassesIntroduceFragment_ViewBinding(ClassesIntroduceFragment target, View source) {
    this.target = target;

    target.appTvClassOfflineTitle = Utils.findRequiredViewAsType(source, R.id.app_tv_class_offline_title, "field 'appTvClassOfflineTitle'", TextView.class);
    target.appTvClassOfflinePrice = Utils.findRequiredViewAsType(source, R.id.app_tv_class_offline_price, "field 'appTvClassOfflinePrice'", TextView.class);
    target.appTvCourseLeanerNum = Utils.findRequiredViewAsType(source, R.id.app_tv_course_leaner_num, "field 'appTvCourseLeanerNum'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.appTvCourseIntroduces = Utils.findRequiredViewAsType(source, R.id.app_tv_course_introduces, "field 'appTvCourseIntroduces'", TextView.class);
    target.appWvCourseIntroducesContent = Utils.findRequiredViewAsType(source, R.id.app_wv_course_introduces_content, "field 'appWvCourseIntroducesContent'", WebView.class);
  }

  @Override
  public void unbind() {
    ClassesIntroduceFragment target = this.target;
    // Unbinding may happen only once per binding; the held target is cleared first, so a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to these views, so the view hierarchy is
    // not held through the fragment after unbinding.
    target.appTvClassOfflineTitle = null;
    target.appTvClassOfflinePrice = null;
    target.appTvCourseLeanerNum = null;
    target.tvCourseNum = null;
    target.appTvCourseIntroduces = null;
    target.appWvCourseIntroducesContent = null;
  }
}
