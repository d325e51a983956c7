/*
 * Serves a ChapterExerciseView with two independent requests: the exercise data for a course
 * chapter and the lesson list for a chapter. Each public method creates its own RxObserver, whose
 * error and next callbacks call the matching view methods. It subscribes that observer to an
 * ApiServices call passed through RxSchedulersHelper.io_main and then RxResultHelper.handleResult,
 * and hands it to the inherited add. The two methods keep no shared state, so they can be called
 * in any order or together.
 */
package com.jallerex.yixiaoshu.module.exercise.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.ChapterExerciseBean;
import com.jallerex.libcore.model.exercise.ChapterExerciseListBean;
import com.jallerex.yixiaoshu.module.exercise.view.ChapterExerciseView;

import java.util.List;

public class ChapterExercisePresenter extends BasePresenter<ChapterExerciseView>{
    /**
     * courseId and chapterId go to ApiServices unchanged, and the result arrives wrapped in
     * ListBaseBean, unlike lessonInfo below, which receives a bare List.
     */
    public void getChapterInfo(int courseId, int chapterId){
        RxObserver<ListBaseBean<List<ChapterExerciseBean>>> observer = new RxObserver<ListBaseBean<List<ChapterExerciseBean>>>(){
            @Override
            public void _onError(String e){
                getView().getChapterInfoError(e);
            }

            @Override
            public void _onNext(ListBaseBean<List<ChapterExerciseBean>> o){
                getView().getChapterInfoData(o);
            }
        };
        ApiServices.getChapterInfo(courseId, chapterId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * Builds the same request chain as ChapterExerciseListPresenter.lessonInfo, but a change made
     * to one of them does not reach the other.
     */
    public void lessonInfo(int chapterId){
        RxObserver<List<ChapterExerciseListBean>> observer = new RxObserver<List<ChapterExerciseListBean>>(){
            @Override
            public void _onError(String e){
                getView().lessonInfoError(e);
            }

            @Override
            public void _onNext(List<ChapterExerciseListBean> o){
                getView().lessonInfoData(o);
            }
        };
        ApiServices.lessonInfo(chapterId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }
}
