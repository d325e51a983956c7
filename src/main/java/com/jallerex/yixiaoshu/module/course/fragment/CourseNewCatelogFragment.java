/*
 * Shows a course's chapters and lessons as an expandable list built from the CourseDetailBean
 * passed in the fragment arguments, opened at the last-learned lesson. On the first lazy load the
 * bean is read, a default lesson is chosen when none is recorded, the lesson's group and child
 * positions are found, and the adapter and click listeners are set up. Tapping a lesson can post a
 * Bundle on the default EventBus asking for that lesson, after checks on bugFlag, the free flag,
 * login state and the current lesson. A Bundle carrying "nextStudy" that reaches initEvenbusData
 * replaces the bean, refills the adapter and expands the group holding the new lesson.
 */
package com.jallerex.yixiaoshu.module.course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.libcore.model.player.ReplayBean;
import com.jallerex.libcore.model.player.VedioPlayerBean;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;
import com.jallerex.libcore.model.user.MyNotesBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libutils.LogUtils;
import com.jallerex.libutils.ToastUtils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.adapter.CourseMenuAdapter;
import com.jallerex.yixiaoshu.module.course.presenter.CourseDetailPresenter;
import com.jallerex.yixiaoshu.module.course.view.CourseDetailView;
import com.jallerex.yixiaoshu.widget.AddressExpandableListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程目录
 */
public class CourseNewCatelogFragment extends BaseFragment<CourseDetailView, CourseDetailPresenter> implements CourseDetailView {
    /**
     * Replaced as a whole by initEvenbusData; the child-click listener reads this field when a tap
     * happens, so taps after a "nextStudy" event are checked against the new bean.
     */
    private CourseDetailBean mCourseDetailData;
    /**
     * Id of the lesson treated as current; stays -1 until initListContent runs, and a tap on a
     * lesson with this id does nothing.
     */
    private int currentCourseId = -1;
    /**
     * All three stay 0 when no lesson matches the last-learned id, so the first group is expanded
     * and scrolled to.
     */
    private int expandIndex = 0;
    private int groupIndex = 0;
    private int childIndex = 0;

    /**
     * Created only in initListContent; initEvenbusData uses it without creating it, so that method
     * relies on the lazy load having run first.
     */
    private CourseMenuAdapter adapter;


    @BindView(R.id.list_view)
    AddressExpandableListView list_view;

    @Override
    protected CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Stores the bean under "course_catalog", the same key initEvenbusData reads from event
     * bundles.
     */
    public static CourseNewCatelogFragment newInstance(CourseDetailBean courseDetailData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("course_catalog", courseDetailData);
        CourseNewCatelogFragment fragment = new CourseNewCatelogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the list only once; with no arguments or a null bean the list is left without an
     * adapter.
     */
    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCourseDetailData = new CourseDetailBean();
            mCourseDetailData = (CourseDetailBean) bundle.getSerializable("course_catalog");
        }
        if (mCourseDetailData != null) {
            initListContent();
        }
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
    }

    private void initListContent() {
        // Only when no chapter and no lesson are recorded (both 0) and bugFlag is 1 are defaults
        // chosen, e.g. a first chapter with id 7 and lessons 21 and 22 gives chapter 7 and lesson
        // 21. If that chapter's lesson list is empty, only the chapter is set and the lesson stays
        // 0.
        if (mCourseDetailData.getLastLearnChapter() == 0 && mCourseDetailData.getLastLearnLesson() == 0 && mCourseDetailData.getBugFlag() == 1) {
            if (mCourseDetailData.getChapterList() != null && mCourseDetailData.getChapterList().size() != 0) {
                if (mCourseDetailData.getChapterList().get(0).getCourseLessonList() != null) {//将当前正在学习的章节的ID设置为第一章的id
                    mCourseDetailData.setLastLearnChapter(mCourseDetailData.getChapterList().get(0).getId());
                    //将当前正在学习的节的ID设置为第一章的第一节的id
                    if (mCourseDetailData.getChapterList().get(0).getCourseLessonList().size() != 0) {
                        mCourseDetailData.setLastLearnLesson(mCourseDetailData.getChapterList().get(0).getCourseLessonList().get(0).getId());
                    }

                }
            }

        }
        LogUtils.i("TAG", "课程ID：" + mCourseDetailData.getLastLearnLesson());
        // Scans every lesson of every chapter for the last-learned id, and a later match
        // overwrites an earlier one. For example, lesson 22 at position 1 of the first chapter
        // gives expandIndex 0, groupIndex 0 and childIndex 1.
        for (int i = 0; mCourseDetailData.getChapterList() != null && i < mCourseDetailData.getChapterList().size(); i++) {
            if (mCourseDetailData.getChapterList().get(i).getCourseLessonList() != null) {
                for (int j = 0; j < mCourseDetailData.getChapterList().get(i).getCourseLessonList().size(); j++) {
                    if (mCourseDetailData.getChapterList().get(i).getCourseLessonList() != null) {
                        if (mCourseDetailData.getLastLearnLesson() == mCourseDetailData.getChapterList().get(i).getCourseLessonList().get(j).getId()) {
                            expandIndex = i;
                            groupIndex = i;
                            childIndex = j;
                        }

                    }
                }
            }

        }

        currentCourseId = mCourseDetailData.getLastLearnLesson();

        adapter = new CourseMenuAdapter(getContext());
        adapter.setBugFlag(mCourseDetailData.getBugFlag());
        adapter.setLessonId(mCourseDetailData.getLastLearnLesson());
        list_view.setAdapter(adapter);
        adapter.setData(mCourseDetailData.getChapterList());
        // The group is expanded before the custom scroll call, which is given the group and child
        // found above.
        list_view.expandGroup(expandIndex);
        list_view.scroll(groupIndex, childIndex);
        // Passing null removes the list's default expand/collapse indicator.
        list_view.setGroupIndicator(null);
        list_view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so chapters with a null or empty lesson list
                // never expand; all other chapters toggle as usual.
                return adapter.getData().get(groupPosition).getCourseLessonList() == null
                        || adapter.getData().get(groupPosition).getCourseLessonList().size() == 0;
            }
        });
        list_view.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // 是否登录
                String isLogin = SP2Utils.getInstance().getString("KEY_IS_LOGIN");
                // Checks run in order. When bugFlag is 0 and the lesson's free flag is not 1, a
                // toast refuses playback. Otherwise the tap acts only on a lesson other than
                // currentCourseId: for example, with bugFlag 0, free 1, login flag "1" and current
                // lesson 21, tapping lesson 30 posts lesson_id "30". currentCourseId itself is not
                // changed here, only in initEvenbusData.
                if (mCourseDetailData.getBugFlag() == 0 && mCourseDetailData.getChapterList().get(groupPosition).getCourseLessonList().get(childPosition).getFree() != 1) {//判断是否加入课程 // 免费课 0收费1免费
                    ToastUtils.show(getContext(), "您未加入本课程，无法观看");
                } else if (currentCourseId != mCourseDetailData.getChapterList().get(groupPosition).getCourseLessonList().get(childPosition).getId()) { //判断不是正在播放的课程才进行播放操作
                    //通过EventBus传递要播放的课程
                    if ("1".equals(isLogin)) {
                        Bundle bundle = new Bundle();
                        // The Bundle carries a fixed "updateStudyVideo" marker and the lesson id
                        // as a decimal string.
                        bundle.putString("updateStudyVideo", "updateStudyVideo");
                        bundle.putString("lesson_id", mCourseDetailData.getChapterList().get(groupPosition).getCourseLessonList().get(childPosition).getId() + "");
                        EventBus.getDefault().post(bundle);
                    } else {
                        //未登录弹出登录页面
                        ToastUtils.show(getContext(), "请先登录！");
                        // Without the "1" login flag, a toast is shown and the account login
                        // choice screen is opened instead of posting.
                        PathRouter.route2AccountLoginChoose();

                    }
                }

                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_fragment_course_new_catelog;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    /**
     * Apart from the two question-count callbacks, which only dismiss loading, the view callbacks
     * below do nothing here; the list is fed only from the arguments and from EventBus bundles.
     */
    @Override
    public void getCourseDetailData(CourseDetailBean data) {
        //课程详情
    }

    @Override
    public void getCourseDetailBeanError(String msg) {
        //数据请求错误
    }

    @Override
    public void getQuestionCountData(Integer data) {
        //问题统计
        dismissLoading();
    }

    @Override
    public void getQuestionCountError(String msg) {
        //请求失败
        dismissLoading();
    }

    /**
     * 初始化EventBus总线传值
     */
    @Override
    public void initEvenbusData(Bundle data) {
        // Bundles without a "nextStudy" string are ignored.
        if (data.getString("nextStudy") != null) {
            mCourseDetailData = (CourseDetailBean) data.getSerializable("course_catalog");
            // A missing or non-numeric "lesson_id" makes Integer.parseInt throw, and the lesson
            // falls back to -1, which normally matches no lesson, so expandIndex keeps its earlier
            // value.
            try {
                mCourseDetailData.setLastLearnLesson(Integer.parseInt(data.getString("lesson_id")));
            } catch (Exception e) {
                e.printStackTrace();
                mCourseDetailData.setLastLearnLesson(-1);
            }
            currentCourseId = mCourseDetailData.getLastLearnLesson();
            adapter.setBugFlag(mCourseDetailData.getBugFlag());
            adapter.setLessonId(mCourseDetailData.getLastLearnLesson());
            // Empties the adapter's current list before the new chapter list is handed over.
            adapter.getData().clear();
            adapter.setData(mCourseDetailData.getChapterList());


            // Only expandIndex is recomputed here; groupIndex, childIndex and the scroll position
            // keep their values from initListContent.
            for (int i = 0; i < mCourseDetailData.getChapterList().size(); i++) {
                if (mCourseDetailData.getChapterList().get(i).getCourseLessonList() != null) {
                    for (int j = 0; j < mCourseDetailData.getChapterList().get(i).getCourseLessonList().size(); j++) {
                        if (mCourseDetailData.getLastLearnLesson() == mCourseDetailData.getChapterList().get(i).getCourseLessonList().get(j).getId()) {
                            expandIndex = i;
                        }
                    }
                }
            }
            // expandGroup does not collapse other groups, so previously expanded chapters stay
            // open.
            list_view.expandGroup(expandIndex);

        }
    }

    @Override
    public void getPlayAuthData(String playAuthStr) {
        //获取播放凭证
    }

    @Override
    public void getPlayAuthError(String msg) {
        //获取播放凭证失败
    }

    @Override
    public void getPlayAutshData(String playAuthStr) {
    }

    @Override
    public void payFlagData(Boolean data) {
        //查看是否支付该项课程
    }

    @Override
    public void payFlagError(String msg) {
        //查看是否支付该项课程失败
    }

    @Override
    public void videoStartPlay(VedioPlayerBean data) {
        //开始播放
    }

    @Override
    public void videoStartPlayError(String msg) {
        //开始播放失败
    }

    @Override
    public void videoPlay(VedioPlayerBean data) {
        //播放中
    }

    @Override
    public void videoPlayError(String msg) {
        //播放失败
    }

    @Override
    public void postCollect(ResponseShellBean data) {
        //收藏
    }

    @Override
    public void postCollectError(String msg) {
        //收藏失败
    }

    @Override
    public void deleteCollect(ResponseShellBean data) {
        //取消收藏
    }

    @Override
    public void deleteCollectError(String msg) {
        //取消收藏失败
    }

    @Override
    public void replayData(ReplayBean data) {
        //回放

    }

    @Override
    public void replayError(String msg) {
        //回放失败
    }

    @Override
    public void postCreateOrder(PurchaseCreateOrderBean data) {
        //创建订单
    }

    @Override
    public void postCreateOrderError(String msg) {
        //创建订单失败
    }

    @Override
    public void getNoteListByLessonData(List<MyNotesBean> data) {
        //获取笔记列表
    }

    @Override
    public void getNoteListByLessonError(String msg) {
        //获取笔记列表失败
    }

    @Override
    public void deleteNotesData(ResponseShellBean data) {
        //删除笔记
    }

    @Override
    public void deleteNotesError(String msg) {
        //删除笔记失败
    }

    @Override
    public void finishStudy(ResponseShellBean data, boolean is_finish) {
        //完成学习
    }

    @Override
    public void finishStudyError(String msg, boolean is_finish) {
        //完成学习失败
    }
}
