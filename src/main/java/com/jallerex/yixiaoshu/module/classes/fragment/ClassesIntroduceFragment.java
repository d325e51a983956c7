/*
 * Shows the introduction page of an offline class: title, price, enrolment count, number of
 * courses and an HTML description in a WebView. initData reads the class bean from the arguments,
 * configures the WebView and then fills every view through initIntroduceContent. Because of that,
 * the bound views must already exist when initData runs. Event-bus bundles from the class detail
 * screen, accepted only while the login flag is "1", replace the bean and repaint the same views.
 */
package com.jallerex.yixiaoshu.module.classes.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.classes.ClassOfflineClassesBean;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.classes.presenter.ClassesOfflinePresenter;

public class ClassesIntroduceFragment extends BaseFragment {

    /**
     * Argument key shared by newInstance and initData for the serialized class bean.
     */
    private static final String KEY_CLASS_DETAIL = "ClassesIntroduceFragment";
    @BindView(R.id.app_tv_class_offline_title)
    TextView appTvClassOfflineTitle;
    @BindView(R.id.app_tv_class_offline_price)
    TextView appTvClassOfflinePrice;
    @BindView(R.id.app_tv_course_leaner_num)
    TextView appTvCourseLeanerNum;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.app_tv_course_introduces)
    TextView appTvCourseIntroduces;
    @BindView(R.id.app_wv_course_introduces_content)
    WebView appWvCourseIntroducesContent;
    private ClassOfflineClassesBean mClassOfflineData = new ClassOfflineClassesBean();

    public static ClassesIntroduceFragment newInstance(ClassOfflineClassesBean classOfflineClass) {
        ClassesIntroduceFragment fragment = new ClassesIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CLASS_DETAIL, classOfflineClass);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ClassesOfflinePresenter createPresenter() {
        return new ClassesOfflinePresenter();
    }

    @Override
    public void initData() {
        if (getArguments() != null){
            mClassOfflineData = (ClassOfflineClassesBean) getArguments().getSerializable(KEY_CLASS_DETAIL);
        }
        // The settings are applied before initIntroduceContent loads any HTML, so the description
        // is rendered with them. JavaScript and DOM storage are on, and LOAD_NO_CACHE makes loads
        // bypass the cache.
        WebSettings webSettings = appWvCourseIntroducesContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setBlockNetworkImage(false);
        initIntroduceContent();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_fragment_classes_introduce;
    }

    /**
     * 大班课介绍信息
     */
    private void initIntroduceContent() {
        //title
        appTvClassOfflineTitle.setText(mClassOfflineData.getTitle());

        //price
        appTvClassOfflinePrice.setText("0.00".equals(mClassOfflineData.getPrice()) ? "免费" : "¥" + mClassOfflineData.getPrice());
        // The colour uses the same exact "0.00" test as the price text above it. The free label
        // gets the main colour, and any other price, such as "99.00" shown as "¥99.00", gets
        // color_FF1E32. Comparing from the constant side keeps a null price in the paid branch
        // instead of throwing.
        appTvClassOfflinePrice.setTextColor(ContextCompat.getColor(mActivity, "0.00".equals(mClassOfflineData.getPrice()) ? R.color.main : R.color.color_FF1E32));

        //人数
        appTvCourseLeanerNum.setText(String.valueOf(mClassOfflineData.getJoinCount() + "人已报名"));

        //课程数
        if (mClassOfflineData.getCourseList() != null){
            // The count comes from the list size, so three entries display as 3 courses. A null
            // list takes the zero text below.
            tvCourseNum.setText(String.valueOf("共" + mClassOfflineData.getCourseList().size() + "门课"));
        }else {
            tvCourseNum.setText("共0门课");
        }

        //富文本
        if (mClassOfflineData.getAbout() != null){
            // The description HTML passes through the activity's setWebVIewImage and is then
            // loaded with a null base URL. A null description skips loading, so the WebView keeps
            // whatever it showed before.
            appWvCourseIntroducesContent.loadDataWithBaseURL(null, mActivity.setWebVIewImage(mClassOfflineData.getAbout()), "text/html", "utf-8", null);
        }
    }


    @Override
    public void initEvenbusData(Bundle bundle) {
        // Only bundles from the class detail screen are applied, and only while the login flag is
        // "1". A bundle without class data leaves the field null and skips the repaint.
        if (bundle.getString("ClassDetailOfflineActivity") != null && "1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN"))){
            mClassOfflineData = (ClassOfflineClassesBean) bundle.getSerializable("mClassOfflineData");
            if (mClassOfflineData != null){
                initIntroduceContent();
            }
        }
    }
}
