/*
 * Shows a course's chapters and lessons as a list inside a scrolling container. The course detail
 * comes in as a serialized argument and is read only on the first lazy load. If no last-learned
 * chapter or lesson is set and the bug flag is 1, the first chapter and first lesson become the
 * defaults before the adapter is built. Event-bus bundles can swap in new course data for the next
 * lesson and scroll to the last-learned lesson. Those bundles rely on the adapter already
 * existing. Only the question-count view callbacks do anything: they dismiss loading.
 */
package com.jallerex.yixiaoshu.module.course.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.libcore.model.player.ReplayBean;
import com.jallerex.libcore.model.player.VedioPlayerBean;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;
import com.jallerex.libcore.model.user.MyNotesBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.adapter.CourseCatelogFirstAdapter;
import com.jallerex.yixiaoshu.module.course.presenter.CourseDetailPresenter;
import com.jallerex.yixiaoshu.module.course.view.CourseDetailView;
import com.jallerex.yixiaoshu.utils.LogUtils;
import com.jallerex.yixiaoshu.utils.OffsetLinearLayoutManager;

import java.util.List;

public class CourseCatelogFragment extends BaseFragment<CourseDetailView, CourseDetailPresenter> implements CourseDetailView {
    @BindView(R.id.rcv_course_list)
    RecyclerView rcvCourseList;
    private CourseDetailBean mCourseDetailData;
    private CourseCatelogFirstAdapter mCourseCatelogFirstAdapter;

    @BindView(R.id.nsv_more)
    NestedScrollView nsvMore;


    @Override
    protected CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    /**
     * Stored under "course_catalog", the same key onLazyLoadOnce and the event bundle read.
     */
    public static CourseCatelogFragment newInstance(CourseDetailBean mCourseDetailData) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("course_catalog", mCourseDetailData);
        CourseCatelogFragment fragment = new CourseCatelogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The freshly made object is overwritten at once; if the key is absent the field
            // becomes null and the list is not built.
            mCourseDetailData = new CourseDetailBean();
            mCourseDetailData = (CourseDetailBean) arguments.getSerializable("course_catalog");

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
        OffsetLinearLayoutManager layoutManager = new OffsetLinearLayoutManager(mActivity);
        rcvCourseList.setLayoutManager(layoutManager);
        //课程学习进度优化
        if (mCourseDetailData.getLastLearnChapter() == 0 && mCourseDetailData.getLastLearnLesson() == 0 && mCourseDetailData.getBugFlag() == 1) {
            // Checks for a null or empty chapter list first. If the first chapter has an empty
            // lesson list, only the chapter is set and the lesson stays 0.
            if (mCourseDetailData.getChapterList()!= null && mCourseDetailData.getChapterList().size()!= 0 && mCourseDetailData.getChapterList().get(0).getCourseLessonList() != null){
                mCourseDetailData.setLastLearnChapter(mCourseDetailData.getChapterList().get(0).getId());
                if (mCourseDetailData.getChapterList().get(0).getCourseLessonList().size() != 0) {
                    mCourseDetailData.setLastLearnLesson(mCourseDetailData.getChapterList().get(0).getCourseLessonList().get(0).getId());
                }
            }
        }


        // The adapter gets the whole detail, including the last-learned ids, while the chapters
        // become its rows.
        mCourseCatelogFirstAdapter = new CourseCatelogFirstAdapter(mCourseDetailData);
        rcvCourseList.setAdapter(mCourseCatelogFirstAdapter);
        mCourseCatelogFirstAdapter.setNewData(mCourseDetailData.getChapterList());
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void initEvenbusData(Bundle eventData) {
        // A bundle with "nextStudy" must also hold "course_catalog", which replaces the current
        // data outright.
        if (eventData.getString("nextStudy") != null) {
            mCourseDetailData = (CourseDetailBean) eventData.getSerializable("course_catalog");
            //下一课
            try {
                // A missing or non-numeric lesson_id makes the parse throw, and -1 is stored so no
                // lesson matches it.
                mCourseDetailData.setLastLearnLesson(Integer.parseInt(eventData.getString("lesson_id")));
            } catch (Exception e) {
                e.printStackTrace();
                mCourseDetailData.setLastLearnLesson(-1);
            }

            mCourseCatelogFirstAdapter.setmCourseDetailData(mCourseDetailData, true);
            mCourseCatelogFirstAdapter.setNewData(mCourseDetailData.getChapterList());
        }
        // -1 is the default that means the bundle carries no scroll position.
        if (eventData.getInt("scrollY", -1) != -1) {

            for (int i = 0; (mCourseDetailData.getChapterList() != null && i < mCourseDetailData.getChapterList().size()); i++) {
                // Finds the chapter with the last-learned chapter id, then the lesson in it with
                // the last-learned lesson id.
                if (mCourseDetailData.getChapterList().get(i).getId() == mCourseDetailData.getLastLearnChapter()) {
                    LogUtils.e("aaaaaaa", "========================" + i);
                    for (int j = 0; (mCourseDetailData.getChapterList().get(i).getCourseLessonList() != null && j < mCourseDetailData.getChapterList().get(i).getCourseLessonList().size()); j++) {
                        if (mCourseDetailData.getChapterList().get(i).getCourseLessonList().get(j).getId() == mCourseDetailData.getLastLearnLesson()) {
                            LogUtils.e("aaaaaaa", i+"========================" + j);
                            int finalI = i;
                            // Posting delays the scroll until the view has handled pending layout.
                            nsvMore.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Adds 50 dp for each chapter up to and including the match.
                                    // For example, scrollY 300 with the match at index 2 gives 300
                                    // plus the pixel value of 150 dp.
                                    nsvMore.scrollTo(0,eventData.getInt("scrollY",-1)+QMUIDisplayHelper.dp2px(mActivity, (finalI + 1) * 50));
                                }
                            });
                            // Stops at the first matching lesson, so only one scroll is posted.
                            return;
                        }
                    }
                }

            }
        }
    }

    /**
     * This and the other collect, detail, order, note, play and study callbacks have empty bodies
     * in this fragment.
     */
    @Override
    public void postCollect(ResponseShellBean responseShellBean) {

    }

    @Override
    public void postCollectError(String code) {

    }

    @Override
    public void deleteCollect(ResponseShellBean responseShellBean) {

    }

    @Override
    public void deleteCollectError(String code) {

    }

    @Override
    public void getCourseDetailBeanError(String code) {

    }

    @Override
    public void getCourseDetailData(CourseDetailBean courseDetailBean) {

    }

    @Override
    public void postCreateOrder(PurchaseCreateOrderBean purchaseCreateOrderBean) {

    }

    @Override
    public void postCreateOrderError(String code) {

    }

    @Override
    public void deleteNotesData(ResponseShellBean responseShellBean) {

    }

    @Override
    public void deleteNotesError(String code) {

    }

    @Override
    public void payFlagData(Boolean mPayFlagData) {

    }

    @Override
    public void payFlagError(String code) {

    }

    @Override
    public void getNoteListByLessonData(List<MyNotesBean> myNotesBeans) {

    }

    @Override
    public void getNoteListByLessonError(String code) {

    }

    @Override
    public void videoPlay(VedioPlayerBean vedioPlayerBeans) {

    }

    @Override
    public void videoPlayError(String res) {

    }

    @Override
    public void videoStartPlay(VedioPlayerBean vedioPlayerBeans) {

    }

    @Override
    public void videoStartPlayError(String res) {

    }

    @Override
    public void getPlayAuthData(String res) {
    }

    @Override
    public void getPlayAuthError(String res) {

    }

    @Override
    public void getPlayAutshData(String res) {

    }

    @Override
    public void finishStudy(ResponseShellBean responseShellBean, boolean toTop) {

    }

    @Override
    public void finishStudyError(String code, boolean toTop) {

    }

    @Override
    public void replayData(ReplayBean replayBean) {

    }

    @Override
    public void replayError(String code) {

    }

    @Override
    public void getQuestionCountData(Integer integer) {
        // Only the question-count callbacks react, by hiding the loading indicator on success or
        // error.
        dismissLoading();
    }

    @Override
    public void getQuestionCountError(String code) {
        dismissLoading();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_fragment_course_catelog;
    }

}
