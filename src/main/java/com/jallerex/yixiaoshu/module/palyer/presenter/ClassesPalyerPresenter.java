/*
 * Requests class-level playback data and forwards each result to a ClassesPalyerView callback.
 * Every method follows the same path: it builds an RxObserver, calls one ApiServices request
 * composed with RxSchedulersHelper.io_main(), subscribes, and registers the observer with add().
 * All methods except finishStudy also compose RxResultHelper.handleResult(), so their observers
 * receive the unwrapped payload. finishStudy receives the raw ResponseShellBean and checks its
 * code itself. The methods share no state, so each call is an independent request whose outcome
 * arrives only through the view callbacks.
 */
package com.jallerex.yixiaoshu.module.palyer.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.player.ClassVedioPlayerBean;
import com.jallerex.libcore.model.player.ReplayBean;
import com.jallerex.yixiaoshu.module.palyer.view.ClassesPalyerView;

/**
 * description : 班级播放Presenter
 */
public class ClassesPalyerPresenter extends BasePresenter<ClassesPalyerView> {
    //班级视频播放
    public void videoPlay(String classId, String lessonId, String chapterId, String clientType, String deviceType, String duration) {
        // Success goes to videoPlay and any failure message goes to videoPlayError. There is no
        // other branch.
        RxObserver<ClassVedioPlayerBean> mRxObserver = new RxObserver<ClassVedioPlayerBean>() {
            @Override
            public void _onNext(ClassVedioPlayerBean classVedioPlayerBean) {
                getView().videoPlay(classVedioPlayerBean);
            }

            @Override
            public void _onError(String message) {
                getView().videoPlayError(message);
            }
        };
        ApiServices.classesVideoPlay(classId, lessonId,chapterId, clientType, deviceType, duration)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(mRxObserver);
        // The observer is passed to the BasePresenter after subscribing. Every request method here
        // repeats this step.
        add(mRxObserver);
    }

    //学完班级课程后调用接口
    public void finishStudy(String classId, String lessonId, String chapterId, String clientType, String deviceType, String duration, boolean isNext) {
        // A code of 0 counts as success. Any other code sends the server's msg to
        // finishStudyError. isNext is returned unchanged on all three paths, so the view can tell
        // which finish request the result belongs to.
        RxObserver<ResponseShellBean> mRxObserver = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean shellBean) {
                if (shellBean.getCode() == 0) {
                    getView().finishStudy(shellBean, isNext);
                } else {
                    getView().finishStudyError(shellBean.getMsg(), isNext);
                }
            }

            @Override
            public void _onError(String message) {
                getView().finishStudyError(message, isNext);
            }
        };
        // handleResult is left out here, so the whole envelope reaches _onNext and the code check
        // above runs.
        ApiServices.finishStudy(classId, lessonId, chapterId, clientType, deviceType, duration)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(mRxObserver);
        add(mRxObserver);
    }

    //获取播放凭证
    public void getPlayAuth(String videoId) {
        // Delivers the returned auth string to getPlayAuthData.
        RxObserver<String> mRxObserver = new RxObserver<String>() {
            @Override
            public void _onNext(String classVedioPlayerBean) {
                getView().getPlayAuthData(classVedioPlayerBean);
            }

            @Override
            public void _onError(String message) {
                getView().getPlayAuthError(message);
            }
        };
        ApiServices.getPlayAuth(videoId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(mRxObserver);
        add(mRxObserver);
    }
    //获取播放凭证
    public void getPlayAuths(String videoId) {
        // Calls the same endpoint as getPlayAuth but delivers success to getPlayAuthsData. Errors
        // from both methods go to getPlayAuthError, so a failure cannot be traced back to which of
        // the two calls produced it.
        RxObserver<String> mRxObserver = new RxObserver<String>() {
            @Override
            public void _onNext(String classVedioPlayerBean) {
                getView().getPlayAuthsData(classVedioPlayerBean);
            }

            @Override
            public void _onError(String message) {
                getView().getPlayAuthError(message);
            }
        };
        ApiServices.getPlayAuth(videoId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(mRxObserver);
        add(mRxObserver);
    }

    public void getQuestionCountByCourseId(String courseId) {
        // The unwrapped Integer goes to getQuestionCountData and failures go to
        // getQuestionCountError.
        RxObserver<Integer> mRxObserver = new RxObserver<Integer>() {
            @Override
            public void _onNext(Integer integer) {
                getView().getQuestionCountData(integer);
            }

            @Override
            public void _onError(String message) {
                getView().getQuestionCountError(message);
            }
        };
        ApiServices.getQuestionCountByCourseId(courseId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(mRxObserver);
        add(mRxObserver);
    }

    public void replay(String courseId, String userId) {
        // Sends the replay request with courseId and userId, in that order.
        RxObserver<ReplayBean> mRxObserver = new RxObserver<ReplayBean>() {
            @Override
            public void _onNext(ReplayBean replayBean) {
                getView().replayData(replayBean);
            }
            @Override
            public void _onError(String message) {
                getView().replayError(message);
            }
        };
        ApiServices.replay(courseId, userId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(mRxObserver);
        add(mRxObserver);
    }
}
