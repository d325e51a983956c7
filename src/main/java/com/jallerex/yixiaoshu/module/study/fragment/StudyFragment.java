/*
 * Drives the study tab. It shows a training-type title picked through a dialog, a learner summary
 * header, a three-page pager of child fragments, and a bottom card for the most recently studied
 * course. The presenter fetches training types, title info and the recent course, and reports back
 * through the StudyView callbacks implemented here. The chosen type's code and name are stored in
 * SP2Utils under KEY_LATEL_CODE and KEY_LATEL_NAME. Whether that code exists decides if types load
 * quietly or the picker is forced open. The bottom card's visibility depends jointly on the
 * current page, the isCancel flag and the last recent-course reply.
 */
package com.jallerex.yixiaoshu.module.study.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.meetsl.scardview.SCardView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.home.TrainTypeBean;
import com.jallerex.libcore.model.study.CourseRecentlyBean;
import com.jallerex.libcore.model.study.TitleInfoBean;
import com.jallerex.libcore.model.user.UserClassListBean;
import com.jallerex.libcore.model.user.UserCourseListBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;
import com.jallerex.yixiaoshu.module.main.activity.MainActivity;
import com.jallerex.yixiaoshu.module.main.adapter.BaseViewPagerAdapter;
import com.jallerex.yixiaoshu.module.study.presenter.StudyPresenter;
import com.jallerex.yixiaoshu.module.study.view.StudyView;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyFragment extends BaseFragment<StudyView, StudyPresenter> implements StudyView {

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.scv_menus)
    SCardView scvMenu;
    @BindView(R.id.head_table)
    XTabLayout headTable;
    @BindView(R.id.vp_study_content)
    ViewPager vpStudyContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_user_avatar)
    QMUIRadiusImageView civUserAvatar;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_day_num)
    BoldTextView tvDayNum;
    @BindView(R.id.tv_course_num)
    BoldTextView tvCourseNum;
    @BindView(R.id.tv_time_num)
    BoldTextView tvTimeNum;
    @BindView(R.id.iv_img)
    QMUIRadiusImageView ivImg;
    @BindView(R.id.tv_last_title)
    TextView tvLastTitle;
    @BindView(R.id.tv_list_lesson)
    BoldTextView tvListLesson;
    @BindView(R.id.cdl_scroll)
    CoordinatorLayout cdlScroll;
    @BindView(R.id.cv_bottom)
    SCardView cvBottom;

    /**
     * Set once the user closes the bottom card. From then on this fragment instance keeps the card
     * hidden and no longer requests the recent course.
     */
    private boolean isCancel = false;

    /**
     * Training types from the last presenter reply. Null or empty means they must be fetched
     * before the picker can open. An accountLogin event resets it to null so the next open
     * refetches.
     */
    private List<TrainTypeBean> trainTypeBeanList;

    private HomeTypeDialog typeDialog;

    private List<BaseFragment> baseFragments;

    /**
     * Index of the selected pager page. Recent-course replies read it so the card stays hidden on
     * page 2.
     */
    private int position = 0;

    /**
     * Last non-null recent-course reply. Page changes read it to decide card visibility, and a tap
     * on cl_menu uses its ids and title to route to the course.
     */
    CourseRecentlyBean data;

    @Override
    protected StudyPresenter createPresenter() {
        return new StudyPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_fragment_study;
    }

    @Override
    public void initView(View view) {

        // A pick whose name differs from the current title saves the new code and name and posts a
        // bundle keyed by HomeTypeDialog.DIALOG_STRING on EventBus. It then reloads the header,
        // and the recent course if the card is still open. Picking the name already shown only
        // closes the dialog.
        typeDialog = new HomeTypeDialog(mActivity, new HomeTypeDialog.OnMyClickListener() {
            @Override
            public void onClick(int position) {
                if (!tvTitle.getText().equals(trainTypeBeanList.get(position).getName())) {
                    tvTitle.setText(trainTypeBeanList.get(position).getName());
                    SP2Utils.getInstance().put("KEY_LATEL_CODE", trainTypeBeanList.get(position).getCode());
                    SP2Utils.getInstance().put("KEY_LATEL_NAME", trainTypeBeanList.get(position).getName());
                    Bundle bundle = new Bundle();
                    bundle.putString(HomeTypeDialog.DIALOG_STRING, HomeTypeDialog.DIALOG_STRING);
                    EventBus.getDefault().post(bundle);
                    if (!isCancel)
                        mPresenter.getCourseRecently();
                    mPresenter.getTitleInfo();
                }
                typeDialog.dismiss();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // Both cards get the same pair of ARGB shadow colors.
        scvMenu.setCardShadowColor(0x0A000000, 0x00FFFFFF);
        cvBottom.setCardShadowColor(0x0A000000, 0x00FFFFFF);

        mActivity.setbar(tvTop);

        baseFragments = new ArrayList();
        baseFragments.add(new StudyCourseFragment());
        baseFragments.add(new StudyClassesFragment());
        baseFragments.add(new StudyPlanFragment());
        String[] titleString = new String[]{"我的课程", "我的班级", "学习计划"};
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getChildFragmentManager(), baseFragments, titleString);
        vpStudyContent.setAdapter(adapter);
        headTable.setupWithViewPager(vpStudyContent);
        // The limit equals the page count (3), so every child fragment stays alive while switching
        // tabs and none is recreated.
        vpStudyContent.setOffscreenPageLimit(baseFragments.size());
        vpStudyContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                position = i;
                if (position == 2) {
                    cvBottom.setVisibility(View.GONE);
                } else if (isCancel) {
                    cvBottom.setVisibility(View.GONE);
                } else if (data != null) {
                    if (data.getSmallPicture() == null && data.getCourseTitle() == null && data.getLessonTitle() == null) {
                        cvBottom.setVisibility(View.GONE);
                    } else {
                        cvBottom.setVisibility(View.VISIBLE);
                    }
                } else
                    cvBottom.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * A tap on cl_menu routes to the recent course. A tap on cl_title opens the type picker, or
     * first fetches types behind a loading message. A tap on iv_cancel closes the card for the
     * rest of this instance's life.
     */
    @OnClick({R.id.cl_menu, R.id.cl_title,R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_menu:
                PathRouter.route2CourseDetail(data.getCourseId() + "", data.getLessonId() + "", data.getCourseTitle());
                break;
            case R.id.cl_title:
                // With no cached types, the fetch passes isShow true, so getTrainTypeData opens
                // the dialog once they arrive.
                if (trainTypeBeanList == null || trainTypeBeanList.size() == 0) {
                    showMsgLoading("加载中...");
                    mPresenter.getTrainType(true, 0);
                } else
                    typeDialog.show(trainTypeBeanList, SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
                break;
            case R.id.iv_cancel:
                cvBottom.setVisibility(View.GONE);
                isCancel = true;
                break;
        }
    }

    @Override
    public void getTrainTypeData(List<TrainTypeBean> trainTypeBeans, boolean isShow) {
        trainTypeBeanList = trainTypeBeans;
        dismissLoading();
        if (trainTypeBeanList == null || trainTypeBeanList.size() == 0) {
            clTitle.setVisibility(View.INVISIBLE);
            if (!SP2Utils.getInstance().contains("KEY_LATEL_CODE")) {
                ( (MainActivity) mActivity).setBtnHome();
            }
            return;
        }
        clTitle.setVisibility(View.VISIBLE);
        if (!isShow) {
            if (SP2Utils.getInstance().contains("KEY_LATEL_CODE"))
                tvTitle.setText(SP2Utils.getInstance().getString("KEY_LATEL_NAME"));
        }
        if (isShow)
            typeDialog.show(trainTypeBeanList, SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
    }

    @Override
    public void getTrainTypeError(String msg) {
        dismissLoading();
    }

    @Override
    public void getUserClassList(List<UserClassListBean> userClassListBeans) {

    }

    @Override
    public void getUserClassListError(String msg) {

    }

    @Override
    public void getUserCourseList(List<UserCourseListBean> userCourseListBeans) {

    }

    @Override
    public void getUserCourseListError(String msg) {

    }

    @Override
    public void getCourseRecentlyData(CourseRecentlyBean courseRecentlyBean) {
        if (courseRecentlyBean != null) {
            data = courseRecentlyBean;
            if (position == 2) {
                cvBottom.setVisibility(View.GONE);
            } else {
                if (courseRecentlyBean.getSmallPicture() == null && courseRecentlyBean.getCourseTitle() == null && courseRecentlyBean.getLessonTitle() == null) {
                    cvBottom.setVisibility(View.GONE);
                } else {
                    cvBottom.setVisibility(View.VISIBLE);
                }
            }
            ImageLoaderManager.LoadImage(mActivity, courseRecentlyBean.getSmallPicture(), ivImg);
            tvLastTitle.setText(courseRecentlyBean.getCourseTitle());
            tvListLesson.setText(courseRecentlyBean.getLessonTitle());
        } else {
            cvBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCourseRecentlyError(String msg) {
        cvBottom.setVisibility(View.GONE);
    }

    @Override
    public void getTitleInfoData(TitleInfoBean titleInfoBean) {
        // Missing day, course or time counts are shown as 0. A null reply leaves the whole header
        // as it was.
        if (titleInfoBean != null) {
            ImageLoaderManager.LoadImage(mActivity, titleInfoBean.getAvatar(), civUserAvatar, R.mipmap.photo);
            tvDescribe.setText(titleInfoBean.getWord());
            tvDayNum.setText(titleInfoBean.getLearnDay() != null ? titleInfoBean.getLearnDay() : "0");
            tvCourseNum.setText(titleInfoBean.getFinishedCourse() != null ? titleInfoBean.getFinishedCourse() : "0");
            tvTimeNum.setText(titleInfoBean.getTotalTime() != null ? titleInfoBean.getTotalTime() : "0");
        }
    }

    @Override
    public void getTitleInfoError(String msg) {
        dismissLoading();
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        if (SP2Utils.getInstance().contains("KEY_LATEL_CODE"))
            mPresenter.getTrainType(false, 0);
    }

    @Override
    protected void onVisibleToUser() {
        if (SP2Utils.getInstance().contains("KEY_LATEL_CODE"))
            tvTitle.setText(SP2Utils.getInstance().getString("KEY_LATEL_NAME"));
        else {
            if (trainTypeBeanList == null || trainTypeBeanList.size() == 0) {
                mPresenter.getTrainType(true, 0);
            } else
                typeDialog.show(trainTypeBeanList, SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
        }
        if (!isCancel)
            mPresenter.getCourseRecently();
        mPresenter.getTitleInfo();
    }

    @Override
    public void initEvenbusData(Bundle bundle) {
        super.initEvenbusData(bundle);
        if (bundle.getString("getTrainType") != null) {
            mPresenter.getTrainType(false, 0);
        }
        if (bundle.getString("accountLogin") != null) {
            trainTypeBeanList = null;
        }
        if (bundle.getString("studyPlan") != null) {
            vpStudyContent.setCurrentItem(2);
        }
    }
}
