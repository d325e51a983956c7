/*
 * Backs the study plan screen: it lists the plan and the finished and unfinished courses, adds or
 * deletes a course, and configures a course's plan or changes that configuration. Each method
 * subscribes an RxObserver to an ApiServices call and passes it to add, and results and messages
 * go to paired Data and Error callbacks on StudyPlanView. The read calls and selectStudyPlan go
 * through RxResultHelper.handleResult and receive typed beans. appendStudyPlan, deleteStudyPlan
 * and updateByCourse receive ResponseShellBean and treat only code 0 as success. No state is kept
 * between calls.
 */
package com.jallerex.yixiaoshu.module.study.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.libcore.model.study.MyStudyPlanCourseBean;
import com.jallerex.libcore.model.study.StudyPlanBean;
import com.jallerex.yixiaoshu.module.study.view.StudyPlanView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyPlanPresenter extends BasePresenter<StudyPlanView> {

    /**
     * 练习计划
     */
    public void studyPlanList() {
        RxObserver<List<StudyPlanBean>> rxObserver = new RxObserver<List<StudyPlanBean>>() {
            @Override
            public void _onNext(List<StudyPlanBean> bean) {
                getView().studyPlanListData(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().studyPlanListError(msg);
            }
        };

        ApiServices.studyPlanList()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * 已完成学习课程
     */
    public void finishedMyCourse() {
        RxObserver<List<MyStudyPlanCourseBean>> rxObserver = new RxObserver<List<MyStudyPlanCourseBean>>() {
            @Override
            public void _onNext(List<MyStudyPlanCourseBean> bean) {
                getView().finishedMyCourseData(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().finishedMyCourseError(msg);
            }
        };

        ApiServices.finishedMyCourse()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * 未完成学习课程
     */
    public void unfinishedMyCourse() {
        RxObserver<List<MyStudyPlanCourseBean>> rxObserver = new RxObserver<List<MyStudyPlanCourseBean>>() {
            @Override
            public void _onNext(List<MyStudyPlanCourseBean> bean) {
                getView().unfinishedMyCourseData(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().unfinishedMyCourseError(msg);
            }
        };

        ApiServices.unfinishedMyCourse()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * 添加课程到练习计划
     */
    public void appendStudyPlan(int courseId) {
        // The course id is sent as a string in a map; for courseId 7 the map holds courseId="7".
        Map<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));

        RxObserver<ResponseShellBean> rxObserver = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean bean) {
                // Without handleResult this observer sees the response envelope, so a nonzero code
                // becomes an error carrying the server's msg rather than a success.
                if (bean.getCode() == 0){
                    getView().appendStudyPlanData(bean);
                }else {
                    getView().appendStudyPlanError(bean.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().appendStudyPlanError(msg);
            }
        };

        ApiServices.appendStudyPlan(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * 删除练习计划
     */
    public void deleteStudyPlan(int courseId) {
        RxObserver<ResponseShellBean> rxObserver = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean bean) {
                if (bean.getCode() == 0){
                    getView().deleteStudyPlanData(bean);
                }else {
                    getView().deleteStudyPlanError(bean.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().deleteStudyPlanError(msg);
            }
        };

        // Unlike appendStudyPlan, the id is passed as an int argument rather than in a map.
        ApiServices.deleteStudyPlan(courseId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * 根据课程配置练习计划
     *
     * @param courseId        课程id
     * @param studyQuantity   每日训练量
     * @param workdayUseLimit 是否使用训练量限制
     */
    public void selectStudyPlan(int courseId, int studyQuantity, boolean workdayUseLimit) {
        RxObserver<CourseDetailBean> rxObserver = new RxObserver<CourseDetailBean>() {
            @Override
            public void _onNext(CourseDetailBean bean) {
                getView().selectStudyPlanData(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().selectStudyPlanError(msg);
            }
        };

        // The three arguments reach the service call unchanged. Because of handleResult, the view
        // receives a CourseDetailBean rather than the status envelope, and no code check is done
        // here.
        ApiServices.selectStudyPlan(courseId, studyQuantity, workdayUseLimit)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * 修改课程配置，值为 -1 的参数不提交
     *
     * @param id             课程id
     * @param startLessonId  启动课数
     * @param studyQuantity  每日训练量
     */
    public void updateByCourse(int id, int startLessonId, int studyQuantity) {
        // id is always sent; the two optional fields use -1 to mean "omit". For updateByCourse(12,
        // -1, 5) the map holds id="12" and studyQuantity="5", and startLessonId is left out.
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        // Only exactly -1 is skipped; other negative values such as -2 are still sent.
        if (startLessonId != -1){
            map.put("startLessonId", String.valueOf(startLessonId));
        }
        if (studyQuantity != -1){
            map.put("studyQuantity", String.valueOf(studyQuantity));
        }

        RxObserver<ResponseShellBean> rxObserver = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean bean) {
                // Code 0 is the only success; any other code, and any transport error, reaches
                // updateByCourseError.
                if (bean.getCode() == 0){
                    getView().updateByCourseData(bean);
                }else {
                    getView().updateByCourseError(bean.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().updateByCourseError(msg);
            }
        };

        ApiServices.updateByCourse(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(rxObserver);
        add(rxObserver);
    }
}
