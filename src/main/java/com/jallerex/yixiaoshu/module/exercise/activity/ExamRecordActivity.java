/*
 * Shows exam records as four ExamRecordFragment pages, built with arguments 0 to 3, inside a
 * NoScrollViewPager with no presenter. Four round buttons act as tabs. A click on a tab recolours
 * the tab buttons through onClickedTop and then moves the pager to the matching index. The back
 * button finishes the activity.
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
import com.jallerex.yixiaoshu.module.exercise.fragment.ExamRecordFragment;
import com.jallerex.yixiaoshu.module.main.adapter.BaseViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamRecordActivity extends BaseActivity {

  @BindView(R.id.tv_common_title)
  BoldTextView tvCommonTitle;
  @BindView(R.id.tv_common_right)
  TextView tvCommonRight;
  @BindView(R.id.qrbtn_all)
  QMUIRoundButton qrbtnAll;
  @BindView(R.id.qrbtn_testing_process)
  QMUIRoundButton qrbtnTestingProcess;
  @BindView(R.id.qrbtn_qualified)
  QMUIRoundButton qrbtnQualified;
  @BindView(R.id.qrbtn_unqualified)
  QMUIRoundButton qrbtnUnqualified;
  @BindView(R.id.vp_exercise)
  NoScrollViewPager vpExercise;
  @BindView(R.id.app_view)
  View appView;

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_exam_record;
  }

  @Override
  protected BasePresenter createPresenter() {
    // No presenter is created for this screen.
    return null;
  }

  @Override
  public void initData() {
    setbar(appView);
    tvCommonTitle.setText("考试记录");
    tvCommonRight.setVisibility(View.GONE);
    // Each fragment's position in this list equals its newInstance argument and the index passed
    // to setCurrentItem in onViewClicked, so the three must change together.
    List<BaseFragment> list = new ArrayList();
    list.add(ExamRecordFragment.newInstance(0));
    list.add(ExamRecordFragment.newInstance(1));
    list.add(ExamRecordFragment.newInstance(2));
    list.add(ExamRecordFragment.newInstance(3));
    // Page changes here are driven by setCurrentItem from the tab buttons below.
    vpExercise.setNoScroll(true);
    BaseViewPagerAdapter adapter = new BaseViewPagerAdapter<BaseFragment>(getSupportFragmentManager(), list);
    vpExercise.setAdapter(adapter);
    // With four pages the farthest neighbour is three pages away, so a limit of 4 keeps every
    // fragment alive once created, and switching tabs does not rebuild them.
    vpExercise.setOffscreenPageLimit(4);
  }
  @OnClick({R.id.ibtn_common_left, R.id.qrbtn_all, R.id.qrbtn_testing_process, R.id.qrbtn_qualified, R.id.qrbtn_unqualified})
  public void onViewClicked(View view) {
    // The back id finishes the activity. Each tab id first recolours the tabs, then selects its
    // page: qrbtnAll gives 0 and qrbtnUnqualified gives 3.
    switch (view.getId()) {
      case R.id.ibtn_common_left:
        finish();
        break;
      case R.id.qrbtn_all:
        onClickedTop(qrbtnAll);
        vpExercise.setCurrentItem(0);
        break;
      case R.id.qrbtn_testing_process:
        onClickedTop(qrbtnTestingProcess);
        vpExercise.setCurrentItem(1);
        break;
      case R.id.qrbtn_qualified:
        onClickedTop(qrbtnQualified);
        vpExercise.setCurrentItem(2);
        break;
      case R.id.qrbtn_unqualified:
        onClickedTop(qrbtnUnqualified);
        vpExercise.setCurrentItem(3);
        break;
    }
  }

  /**
   * Sets all four tabs to a transparent background with grey text, then gives the chosen one the
   * main colour and white text. The argument is always one of the four tabs, so the highlight has
   * to come last or the reset would undo it.
   */
  public void onClickedTop(QMUIRoundButton qrbtn) {

    qrbtnAll.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    qrbtnAll.setTextColor(ContextCompat.getColor(this, R.color.color_868B91));

    qrbtnTestingProcess.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    qrbtnTestingProcess.setTextColor(ContextCompat.getColor(this, R.color.color_868B91));

    qrbtnQualified.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    qrbtnQualified.setTextColor(ContextCompat.getColor(this, R.color.color_868B91));

    qrbtnUnqualified.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    qrbtnUnqualified.setTextColor(ContextCompat.getColor(this, R.color.color_868B91));

    // This runs after the reset, so exactly one tab ends up highlighted.
    qrbtn.setBackgroundColor(ContextCompat.getColor(this, R.color.main));
    qrbtn.setTextColor(ContextCompat.getColor(this, R.color.app_white));
  }
}
