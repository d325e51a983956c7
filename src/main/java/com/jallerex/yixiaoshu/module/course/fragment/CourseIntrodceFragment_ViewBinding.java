/*
 * Connects the six view fields of CourseIntrodceFragment to views found by id in the given root
 * view, and unbind sets them back to null, so the fragment's views can only be used between these
 * two calls.
 */
package com.jallerex.yixiaoshu.module.course.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.yixiaoshu.R;

public class CourseIntrodceFragment_ViewBinding implements Unbinder {
  private CourseIntrodceFragment target;

  public CourseIntrodceFragment_ViewBinding(CourseIntrodceFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the stated class; the quoted field name
    // appears in the exception if the view is missing or has another type.
    target.appTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.app_tv_course_title, "field 'appTvCourseTitle'", TextView.class);
    target.appTvCoursePrice = Utils.findRequiredViewAsType(source, R.id.app_tv_course_price, "field 'appTvCoursePrice'", TextView.class);
    // The lesson-count field is bound to the view id app_tv_course_leaner_num.
    target.appTvCourseLessonNum = Utils.findRequiredViewAsType(source, R.id.app_tv_course_leaner_num, "field 'appTvCourseLessonNum'", TextView.class);
    target.appTvCourseLearner = Utils.findRequiredViewAsType(source, R.id.app_tv_course_learner, "field 'appTvCourseLearner'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.appWvCourseIntroduces = Utils.findRequiredViewAsType(source, R.id.app_wv_course_introduces, "field 'appWvCourseIntroduces'", WebView.class);
  }

  @Override
  public void unbind() {
    CourseIntrodceFragment target = this.target;
    // unbind works once only; the target reference is cleared next, so a repeated call throws
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, all six fields are null, so fragment code that reaches them after unbinding
    // finds no view.
    target.appTvCourseTitle = null;
    target.appTvCoursePrice = null;
    target.appTvCourseLessonNum = null;
    target.appTvCourseLearner = null;
    target.tvTeacher = null;
    target.appWvCourseIntroduces = null;
  }
}
