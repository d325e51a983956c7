/*
 * Binds the eight views of ClassifyFragment to their @BindView fields by id, and clears them again
 * on unbind. The constructor looks up each id in the source view and assigns it with a type check,
 * in the same order the fields are declared. unbind() can run only once per binding. It drops the
 * fragment reference first and then nulls every bound field.
 */
package com.jallerex.yixiaoshu.module.classify.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails at bind time, with the quoted field name, if the id is
    // missing or the view has another type, so layout mismatches show up at once.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.srlHomeClasses = Utils.findRequiredViewAsType(source, R.id.srl_home_classes, "field 'srlHomeClasses'", SmartRefreshLayout.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.app_tv_course_title, "field 'courseTitle'", TextView.class);
    target.rcvCourseHomeList = Utils.findRequiredViewAsType(source, R.id.rcv_course_home_list, "field 'rcvCourseHomeList'", RecyclerView.class);
    target.onlineClassTitle = Utils.findRequiredViewAsType(source, R.id.app_tv_online_class_title, "field 'onlineClassTitle'", TextView.class);
    target.rcvOnlineClassHomeList = Utils.findRequiredViewAsType(source, R.id.rcv_online_class_home_list, "field 'rcvOnlineClassHomeList'", RecyclerView.class);
    target.offlineClassTitle = Utils.findRequiredViewAsType(source, R.id.app_tv_offline_class_title, "field 'offlineClassTitle'", TextView.class);
    target.rcvOfflineClassHomeList = Utils.findRequiredViewAsType(source, R.id.rcv_offline_class_home_list, "field 'rcvOfflineClassHomeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind call throws here, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding destroyed views, so any access after
    // unbind yields null rather than a stale view.
    target.tvTop = null;
    target.srlHomeClasses = null;
    target.courseTitle = null;
    target.rcvCourseHomeList = null;
    target.onlineClassTitle = null;
    target.rcvOnlineClassHomeList = null;
    target.offlineClassTitle = null;
    target.rcvOfflineClassHomeList = null;
  }
}
