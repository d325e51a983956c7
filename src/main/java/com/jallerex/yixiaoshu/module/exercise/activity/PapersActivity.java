/*
 * Shows an exercise-papers screen for one course, with two tab buttons over a pager that holds two
 * fragments. initData reads courseId, type and courseName from the launching intent, builds both
 * fragments for that course and selects the starting tab from type. Every tab change calls
 * onClickedTop for styling and then setCurrentItem for the page, both at start-up and on button
 * clicks. This keeps the highlighted button matched to the visible page.
 */
package com.jallerex.yixiaoshu.module.exercise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.libuiwidgets.widget.NoScrollViewPager;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.fragment.PastPapersFragment;
import com.jallerex.yixiaoshu.module.exercise.fragment.PreviousExamPapersFragment;
import com.jallerex.yixiaoshu.module.main.adapter.BaseViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PapersActivity extends BaseActivity {
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_common_title)
    BoldTextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.qrbtn_previous_exam_papers)
    QMUIRoundButton qrbtnPreviousExamPapers;
    @BindView(R.id.qrbtn_past_papers)
    QMUIRoundButton qrbtnPastPapers;
    @BindView(R.id.vp_exercise)
    NoScrollViewPager vpExercise;
    /**
     * Defaults hold only until initData reads the intent; -1 is also the fallback when the extra
     * is absent.
     */
    private int courseId = -1;
    /**
     * 0 highlights the previous-exam-papers button and any other value highlights the past-papers
     * button. The raw value is also passed to setCurrentItem, so type 1 gives the second button
     * and page 1.
     */
    private int type = 0;
    private String courseName = "我的真题";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_papers;
    }

    @Override
    public void initData() {
        setbar(tvTop);
        tvCommonRight.setVisibility(View.GONE);
        courseId = getIntent().getIntExtra("courseId", -1);
        type = getIntent().getIntExtra("type", 0);
        courseName = getIntent().getStringExtra("courseName");
        tvCommonTitle.setText(courseName);
        // The fragment order defines the page indexes: 0 is previous exam papers and 1 is past
        // papers, matching the indexes used in onViewClicked.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(PreviousExamPapersFragment.newInstance(courseId));
        fragments.add(PastPapersFragment.newInstance(courseId));
        vpExercise.setNoScroll(true);
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpExercise.setAdapter(adapter);
        vpExercise.setOffscreenPageLimit(2);
        if (type == 0) {
            onClickedTop(qrbtnPreviousExamPapers);
        } else {
            onClickedTop(qrbtnPastPapers);
        }
        vpExercise.setCurrentItem(type);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because this screen only hosts the two fragments and loads nothing itself.
        return null;
    }

    @OnClick({R.id.ibtn_common_left, R.id.qrbtn_previous_exam_papers, R.id.qrbtn_past_papers})
    public void onViewClicked(View view) {
        // Back finishes the activity; each tab button restyles first and then moves the pager to
        // its fixed index.
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.qrbtn_previous_exam_papers:
                onClickedTop(qrbtnPreviousExamPapers);
                vpExercise.setCurrentItem(0);
                break;
            case R.id.qrbtn_past_papers:
                onClickedTop(qrbtnPastPapers);
                vpExercise.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Resets both buttons to a white background with grey text, then paints the chosen one with
     * the main color and white text. The reset is what clears the previous selection, so exactly
     * one button stays highlighted when the argument is one of the two.
     */
    public void onClickedTop(QMUIRoundButton qrbtnSelect) {
        qrbtnPreviousExamPapers.setBackgroundColor(ContextCompat.getColor(PapersActivity.this, R.color.app_white));
        qrbtnPreviousExamPapers.setTextColor(ContextCompat.getColor(PapersActivity.this, R.color.color_868B91));
        qrbtnPastPapers.setBackgroundColor(ContextCompat.getColor(PapersActivity.this, R.color.app_white));
        qrbtnPastPapers.setTextColor(ContextCompat.getColor(PapersActivity.this, R.color.color_868B91));
        qrbtnSelect.setBackgroundColor(ContextCompat.getColor(PapersActivity.this, R.color.main));
        qrbtnSelect.setTextColor(ContextCompat.getColor(PapersActivity.this, R.color.app_white));
    }
}
