/*
 * Feeds an ExerciseView with the training types for an exercise and with the last chapter
 * exercises data. Each of the two methods builds an RxObserver, subscribes it to an ApiServices
 * call passed through the scheduler and result transformers, and passes it to add. Replies go to
 * the view's Data methods, and failures go to its Error methods as a message string. The class
 * keeps no fields, so the calls are independent.
 */
package com.jallerex.yixiaoshu.module.exercise.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.exercise.LastChapterExercisesBean;
import com.jallerex.libcore.model.home.TrainTypeBean;
import com.jallerex.yixiaoshu.module.exercise.view.ExerciseView;

import java.util.List;

public class ExercisePresenter extends BasePresenter<ExerciseView> {
    /**
     * showTab is not sent with the request. The anonymous observer captures it and passes it back
     * along with the types, so on reply the view learns which flag the call was made with.
     */
    public void getTrainType(boolean showTab, int exerciseId) {
        RxObserver<List<TrainTypeBean>> observer = new RxObserver<List<TrainTypeBean>>() {
            @Override
            public void _onError(String e) {
                getView().getTrainTypeError(e);
            }

            @Override
            public void _onNext(List<TrainTypeBean> o) {
                getView().getTrainTypeData(o, showTab);
            }
        };
        ApiServices.getTrainType(exerciseId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * Takes no arguments, so what is fetched depends only on ApiServices.getLastChapterExercises.
     */
    public void getLastChapterExercises() {
        RxObserver<LastChapterExercisesBean> observer = new RxObserver<LastChapterExercisesBean>() {
            @Override
            public void _onError(String e) {
                getView().getLastChapterExercisesError(e);
            }

            @Override
            public void _onNext(LastChapterExercisesBean o) {
                getView().getLastChapterExercisesData(o);
            }
        };
        ApiServices.getLastChapterExercises()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }
}
