/*
 * Fetches the lesson list for one chapter and hands it to a ChapterExerciseListView. The single
 * method builds a callback, starts the ApiServices request through two composed transformers, and
 * forwards either the payload or the error message to the view.
 */
package com.jallerex.yixiaoshu.module.exercise.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.exercise.ChapterExerciseListBean;
import com.jallerex.yixiaoshu.module.exercise.view.ChapterExerciseListView;

import java.util.List;

public class ChapterExerciseListPresenter extends BasePresenter<ChapterExerciseListView>{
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
        // The scheduler transformer is applied before the result handler, and the observer is
        // typed for the List that comes out of handleResult, so a change to either transformer may
        // also change the observer's type.
        ApiServices.lessonInfo(chapterId).compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        // The observer is passed to the inherited add only after subscribe, so the request is
        // already under way when it is registered.
        add(observer);
    }
}
