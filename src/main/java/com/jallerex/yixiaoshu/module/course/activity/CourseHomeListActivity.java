/*
 * Shows a course list screen with three tabs over one category. initData reads the category id,
 * type and optional title from the launching intent. It then builds three page descriptors that
 * share that id and type but differ in name and order value, and hands them to a paging adapter on
 * the pager. Three round buttons switch the pager page and recolor themselves through
 * onClickedTop. An event-bus bundle can retitle the screen afterward.
 */
package com.jallerex.yixiaoshu.module.course.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.model.course.CourseListPageBean;
import com.jallerex.libuiwidgets.widget.NoScrollViewPager;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.adapter.CourseHomeListPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseHomeListActivity extends BaseActivity {
    @BindView(R.id.ibtn_common_left)
    ImageButton ibtnCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.vp_course_home_list)
    NoScrollViewPager vpCourseHomeList;
    @BindView(R.id.qrbtn_synthesis)
    QMUIRoundButton qrbtnSynthesis;
    @BindView(R.id.qrbtn_hottest)
    QMUIRoundButton qrbtnHottest;
    @BindView(R.id.qrbtn_newest)
    QMUIRoundButton qrbtnNewest;

    /**
     * Default title, used unless the intent carries a category name or an event-bus bundle later
     * supplies a title.
     */
    private String mCategoryName = "课程列表";
    private String mCategoryId = "";
    private String mPageType = "";
    private List<CourseListPageBean> mParentCategoryList;
    private CourseHomeListPageAdapter mPageAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this activity runs without a presenter of its own.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_activity_course_home_list;
    }

    @Override
    public void initData() {
        // getStringExtra returns null for an absent extra, so the id and type always replace their
        // field defaults. The title keeps its default when no name is sent.
        String categoryName = getIntent().getStringExtra("category_name");
        if (categoryName != null) {
            mCategoryName = categoryName;
        }
        mCategoryId = getIntent().getStringExtra("category_id");
        mPageType = getIntent().getStringExtra("category_type");


        mParentCategoryList = new ArrayList<>();

        // The descriptors differ only in name and order string; the order string does not follow
        // the page index, since page 1 carries order "2" and page 2 carries order "1".
        CourseListPageBean courseListPageBean1 = new CourseListPageBean();
        courseListPageBean1.setName("综合");
        courseListPageBean1.setCategoryId(mCategoryId);
        courseListPageBean1.setOrder("0");
        courseListPageBean1.setType(mPageType);

        CourseListPageBean courseListPageBean2 = new CourseListPageBean();
        courseListPageBean2.setName("最热");
        courseListPageBean2.setCategoryId(mCategoryId);
        courseListPageBean2.setOrder("2");
        courseListPageBean2.setType(mPageType);

        CourseListPageBean courseListPageBean3 = new CourseListPageBean();
        courseListPageBean3.setName("最新");
        courseListPageBean3.setCategoryId(mCategoryId);
        courseListPageBean3.setOrder("1");
        courseListPageBean3.setType(mPageType);

        // List positions 0, 1 and 2 are the pager indices that onViewClicked selects for the
        // synthesis, hottest and newest buttons.
        mParentCategoryList.add(0, courseListPageBean1);
        mParentCategoryList.add(1, courseListPageBean2);
        mParentCategoryList.add(2, courseListPageBean3);

        // vpCourseHomeList is dereferenced here, so view binding must already have filled it
        // before initData runs.
        mPageAdapter = new CourseHomeListPageAdapter(getSupportFragmentManager(), mParentCategoryList, this);
        vpCourseHomeList.setAdapter(mPageAdapter);
        // A limit of 3 covers both other pages of the three, so each page, once created, stays
        // alive across tab switches rather than being rebuilt.
        vpCourseHomeList.setOffscreenPageLimit(3);

    }

    @Override
    public void initView() {
        // Shows whatever mCategoryName holds when this runs, either the intent value or the
        // default.
        tvCommonTitle.setText(mCategoryName);
        tvCommonRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.ibtn_common_left, R.id.qrbtn_synthesis, R.id.qrbtn_hottest, R.id.qrbtn_newest})
    public void onViewClicked(View view) {
        // Each tab button recolors the buttons first and then moves the pager to the page whose
        // index matches its list position.
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.qrbtn_synthesis:
                onClickedTop(qrbtnSynthesis);
                vpCourseHomeList.setCurrentItem(0);
                break;
            case R.id.qrbtn_hottest:
                onClickedTop(qrbtnHottest);
                vpCourseHomeList.setCurrentItem(1);
                break;
            case R.id.qrbtn_newest:
                onClickedTop(qrbtnNewest);
                vpCourseHomeList.setCurrentItem(2);
                break;
        }
    }

    /**
     * Resets all three buttons to the neutral background and text colors, then paints only the
     * passed one with the main color and white text. For example, tapping hottest after synthesis
     * leaves synthesis neutral and hottest highlighted. The reset must come first, because view is
     * always one of the three and would otherwise lose its highlight.
     */
    public void onClickedTop(QMUIRoundButton view) {
        qrbtnSynthesis.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f7f8f9));
        qrbtnSynthesis.setTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2));

        qrbtnHottest.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f7f8f9));
        qrbtnHottest.setTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2));

        qrbtnNewest.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f7f8f9));
        qrbtnNewest.setTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2));

        view.setBackgroundColor(ContextCompat.getColor(this, R.color.main));
        view.setTextColor(ContextCompat.getColor(this, R.color.app_white));
    }

    @Override
    public void initEvenbusData(Bundle dataBundle) {
        super.initEvenbusData(dataBundle);
        String type = dataBundle.getString("filtrate_popup");
        // Only a bundle whose filtrate_popup value equals CourseHomeListFragment retitles the
        // screen. The null check keeps equals from running when the key is absent, and any other
        // bundle gets only the superclass handling.
        if (type != null && type.equals("CourseHomeListFragment")) {
            mCategoryName = dataBundle.getString("title");
            tvCommonTitle.setText(mCategoryName);
        }
    }
}
