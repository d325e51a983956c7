/*
 * Binds one group per study-plan entry on the home screen, each with a nested lesson list built
 * fresh on every bind; a tap on a lesson's play icon opens that lesson's course detail.
 */
package com.jallerex.yixiaoshu.module.study.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.study.StudyPlanHomeBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.R;

public class StudyPlanHomeAdapter extends BaseQuickAdapter<StudyPlanHomeBean.CourseStudyPlanByLessonListBean, BaseViewHolder> {

    public StudyPlanHomeAdapter() {
        super(R.layout.item_study_plan_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyPlanHomeBean.CourseStudyPlanByLessonListBean item) {
        // The group title comes from the first lesson's course title; a null or empty list sets an
        // empty title so a recycled row does not keep an old one.
        if (item.getCourseLessonByChapterSortVOList() != null && item.getCourseLessonByChapterSortVOList().size() > 0){
            helper.setText(R.id.tv_course_chapter, item.getCourseLessonByChapterSortVOList().get(0).getCourseTitle());
        } else {
            helper.setText(R.id.tv_course_chapter, "");
        }
        RecyclerView rvLesson = (RecyclerView) helper.getView(R.id.rcv_course_lesson);
        StudyPlanHomeTwoAdapter twoAdapter = new StudyPlanHomeTwoAdapter();
        rvLesson.setLayoutManager(new LinearLayoutManager(mContext));
        rvLesson.setAdapter(twoAdapter);
        twoAdapter.setNewData(item.getCourseLessonByChapterSortVOList());
        // 跳转课程详情
        twoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PathRouter.route2CourseDetail(String.valueOf(twoAdapter.getData().get(position).getCourseId()), String.valueOf(twoAdapter.getData().get(position).getLessonId()), twoAdapter.getData().get(position).getCourseTitle());
        });
    }
}
