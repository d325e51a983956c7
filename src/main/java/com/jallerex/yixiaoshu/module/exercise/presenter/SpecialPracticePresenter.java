/*
 * Backs a SpecialPracticeView with chapter exercise data and with the parameters for one subject's
 * exercises. Each method creates an RxObserver whose callbacks forward the reply or the error text
 * to the view. It subscribes that observer to an ApiServices call passed through
 * RxSchedulersHelper.io_main and RxResultHelper.handleResult in that order, and hands it to add.
 * Neither method depends on the other having run.
 */
package com.jallerex.yixiaoshu.module.exercise.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.ChapterExerciseBean;
import com.jallerex.libcore.model.exercise.SpecialPracticeBean;
import com.jallerex.yixiaoshu.module.exercise.view.SpecialPracticeView;

import java.util.List;

public class SpecialPracticePresenter extends BasePresenter<SpecialPracticeView>{
    /**
     * Sends the same request as ChapterExercisePresenter.getChapterInfo, but the result goes to
     * the getChapterInfo callbacks of SpecialPracticeView.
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
     * subjectId is the only input to the request, and the single SpecialPracticeBean reply goes to
     * getSubjectExercisesParamData.
     */
    public void getSubjectExercisesParam(int subjectId){
        RxObserver<SpecialPracticeBean> observer = new RxObserver<SpecialPracticeBean>(){
            @Override
            public void _onError(String e){
                getView().getSubjectExercisesParamError(e);
            }

            @Override
            public void _onNext(SpecialPracticeBean o){
                getView().getSubjectExercisesParamData(o);
            }
        };
        ApiServices.getSubjectExercisesParam(subjectId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }
}
