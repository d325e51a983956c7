/*
 * Hosts the user's favourites as two CollectListFragment pages inside a NoScrollViewPager, one
 * page for classes and one for courses. initView builds the pages and the adapter, while initData
 * only passes tvTop to setbar. Page changes are driven by the two round buttons, which also
 * restyle themselves through onClickedTop. The back button closes the screen.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libuiwidgets.widget.NoScrollViewPager;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.adapter.CourseCollectListPageAdapter;
import com.jallerex.yixiaoshu.module.user.fragment.CollectListFragment;
import com.jallerex.yixiaoshu.module.user.presenter.CollectListPresenter;

import java.util.ArrayList;

/**
 * 收藏列表
 */
public class CollectListActivity extends BaseActivity {
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.ibtn_common_left)
    ImageButton ibtnCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.vp_user_collect_list)
    NoScrollViewPager vpUserCollectList;
    @BindView(R.id.qrbtn_classes)
    QMUIRoundButton qrbtnClasses;
    @BindView(R.id.qrbtn_course)
    QMUIRoundButton qrbtnCourse;

    private static final String TYPE_COLLECT_CLASS = "CLASS";
    private static final String TYPE_COLLECT_COURSE = "COURSE";
    private static final String TYPE_PRACTICE = "PRACTICE";

    /**
     * Fragment order is the page order: index 0 is the class list and index 1 the course list,
     * matching the button handlers and the tab titles.
     */
    private ArrayList<Fragment> mListFragment;
    private CourseCollectListPageAdapter mPagerAdapter;
    //选项卡
    private String[] mTabTitleList = {"班级","课程"};

    @Override
    protected int provideContentViewId() {
        return R.layout.app_activity_course_collect_list;
    }

    @Override
    protected CollectListPresenter createPresenter() {
        return new CollectListPresenter();
    }

    @Override
    public void initData() {
        setbar(tvTop);
    }

    @Override
    public void initView() {
        tvCommonTitle.setText("我的收藏");
        tvCommonRight.setVisibility(View.GONE);
        mListFragment = new ArrayList<>();
        //设置初始数据
        setInitCourseView();
    }
    private void setInitCourseView() {
        // Clearing first keeps a repeated call from adding the pages a second time.
        mListFragment.clear();
        mListFragment.add(CollectListFragment.newInstance(TYPE_COLLECT_CLASS));
        mListFragment.add(CollectListFragment.newInstance(TYPE_COLLECT_COURSE));
        mPagerAdapter = new CourseCollectListPageAdapter(getSupportFragmentManager(), mListFragment);
        mPagerAdapter.setTitles(mTabTitleList);
        vpUserCollectList.setAdapter(mPagerAdapter);
        // An offscreen limit equal to the page count (2) keeps both fragments alive, so switching
        // tabs does not recreate either list.
        vpUserCollectList.setOffscreenPageLimit(mListFragment.size());
        mPagerAdapter.notifyDataSetChanged();
    }
    /**
     * Each button picks its page by a fixed index, so adding or reordering fragments means
     * updating these indices too.
     */
    @OnClick({R.id.ibtn_common_left, R.id.qrbtn_classes, R.id.qrbtn_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.qrbtn_classes:
                onClickedTop(qrbtnClasses);
                vpUserCollectList.setCurrentItem(0);
                break;
            case R.id.qrbtn_course:
                onClickedTop(qrbtnCourse);
                vpUserCollectList.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Both buttons are reset to white with grey text before the chosen one gets the main colour
     * and white text. After any click exactly one appears selected, so the order of these calls
     * matters.
     */
    public void onClickedTop(QMUIRoundButton tabName) {
        qrbtnClasses.setBackgroundColor(ContextCompat.getColor(this, R.color.app_white));
        qrbtnClasses.setTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2));
        qrbtnCourse.setBackgroundColor(ContextCompat.getColor(this, R.color.app_white));
        qrbtnCourse.setTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2));
        tabName.setBackgroundColor(ContextCompat.getColor(this, R.color.main));
        tabName.setTextColor(ContextCompat.getColor(this, R.color.app_white));
    }
}
