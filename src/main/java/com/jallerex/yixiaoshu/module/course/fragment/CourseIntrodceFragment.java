/*
 * Shows the introduction tab of a course detail page. newInstance stores a CourseDetailBean in the
 * arguments, and initData reads it back to fill the title, price, lesson count, learner count and
 * teacher text views. It then loads the bean's HTML introduction into a WebView. No presenter or
 * network request is involved; all content comes from the argument bundle.
 */
package com.jallerex.yixiaoshu.module.course.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.yixiaoshu.R;

/**
 * 课程营销详情页--课程介绍
 */
public class CourseIntrodceFragment extends BaseFragment {

    /**
     * newInstance writes the bean under this key and initData reads it back.
     */
    private static final String KEY_COURSE_DETAIL = "CourseDetailBean";

    @BindView(R.id.app_tv_course_title)
    TextView appTvCourseTitle;
    @BindView(R.id.app_tv_course_price)
    TextView appTvCoursePrice;
    @BindView(R.id.app_tv_course_leaner_num)
    TextView appTvCourseLessonNum;
    @BindView(R.id.app_tv_course_learner)
    TextView appTvCourseLearner;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.app_wv_course_introduces)
    WebView appWvCourseIntroduces;

    private CourseDetailBean mDetailData;

    /**
     * The bean is stored as Serializable so it can travel inside the fragment's arguments bundle.
     */
    public static CourseIntrodceFragment newInstance(CourseDetailBean courseDetailBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_COURSE_DETAIL, courseDetailBean);
        CourseIntrodceFragment videoFragment = new CourseIntrodceFragment();
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, because every value shown comes from the arguments.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_fragment_course_introduce;
    }

    @Override
    public void initData() {
        // 设置webview
        WebSettings webSettings = appWvCourseIntroduces.getSettings();
        // The WebView settings are applied before loadDataWithBaseURL runs later in this method,
        // so the introduction HTML is rendered with them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);//启用缓存
        webSettings.setDomStorageEnabled(true);//设置dom缓存可用
        webSettings.setGeolocationEnabled(true);

        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);//设置缓存大小无限
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setBlockNetworkImage(false);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mDetailData = new CourseDetailBean();
            // The bean read from the arguments replaces the empty one created on the line above.
            mDetailData = (CourseDetailBean) arguments.getSerializable(KEY_COURSE_DETAIL);

            // Price is compared as the exact string "0.00": that shows the free label in the main
            // color, and any other value, such as "19.90", shows "¥19.90" in color_FF1E32.
            appTvCourseTitle.setText(mDetailData.getTitle());
            // 根据价格
            if (mDetailData.getPrice().equals("0.00")) {
                appTvCoursePrice.setText("免费");
                appTvCoursePrice.setTextColor(ContextCompat.getColor(mActivity, R.color.main));
            } else {
                appTvCoursePrice.setText("¥" + mDetailData.getPrice());
                appTvCoursePrice.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FF1E32));
            }


            // 根据课时
            if (!StrUtil.isBlank(mDetailData.getLessonNum() + "")) {
                // The lesson count is placed between the two characters, so 12 lessons displays as
                // 共12节.
                appTvCourseLessonNum.setText("共" + mDetailData.getLessonNum() + "节");
            } else {
                appTvCourseLessonNum.setText("共 节");
            }


            // 根据学习人数
            if (!StrUtil.isBlank(mDetailData.getLearnNum())) {
                // The learner count is prefixed to the suffix text; a blank count leaves only the
                // suffix.
                appTvCourseLearner.setText(mDetailData.getLearnNum() + "人学过");
            } else {
                appTvCourseLearner.setText("人学过");
            }

            // 老师信息
            tvTeacher.setText("主讲老师：" + mDetailData.getTeacherName());

            if (mDetailData.getAbout() != null) {
                // The HTML passes through the activity's setWebVIewImage before loading, with a
                // null base URL, the text/html type and utf-8 encoding; a null introduction leaves
                // the WebView empty.
                String data = mActivity.setWebVIewImage(mDetailData.getAbout());
                appWvCourseIntroduces.loadDataWithBaseURL(null, data, "text/html", "utf-8",
                        null);
            }


        }
    }


    @Override
    public void initView(View view) {
        super.initView(view);
    }
}
