/*
 * Requests course-level playback data and forwards each result to a CoursePalyerView callback,
 * mirroring the class presenter. Each method builds an RxObserver, calls one ApiServices request
 * with RxSchedulersHelper.io_main(), subscribes, and hands the observer to add(). All methods
 * except finishStudy compose RxResultHelper.handleResult(), so they receive unwrapped data.
 * finishStudy inspects the response code itself. Compared with the class presenter, this one calls
 * courseVideoPlay, puts userId in finishStudy's second slot, and passes courseChapterId to replay.
 */
package com.jallerex.yixiaoshu.module.palyer.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.player.ReplayBean;
import com.jallerex.libcore.model.player.VedioPlayerBean;
import com.jallerex.yixiaoshu.module.palyer.view.CoursePalyerView;

/**
 * description : 课程Presenter
 */
public class CoursePalyerPresenter extends BasePresenter<CoursePalyerView> {
    //课程视频播放
    public void videoPlay(String courseId, String lessonId, String chapterId, String clientType, String deviceType, String duration) {
        // The playback payload here is a VedioPlayerBean rather than the class variant. Success
        // goes to videoPlay and failure to videoPlayError.
        RxObserver<VedioPlayerBean> mRxObserver = new RxObserver<VedioPlayerBean>() {
            @Override
            public void _onNext(VedioPlayerBean o) {
                getView().videoPlay(o);
            }

            @Override
            public void _onError(String message) {
                getView().videoPlayError(message);
            }
        };
        ApiServices.courseVideoPlay(courseId, lessonId, chapterId, clientType, deviceType, duration)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(mRxObserver);

        // Registered only after subscribe, like every other request in this presenter.
        add(mRxObserver);
    }

    //学完课程后调用接口
    public void finishStudy(String courseId, String userId, String chapterId, String clientType, String deviceType, String duration, boolean isNext) {
        // Code 0 goes to finishStudy, and any other code goes to finishStudyError with the
        // server's msg. The network-error path also reaches finishStudyError. isNext is passed
        // back unchanged each time.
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
        // userId fills the second argument, which the class presenter fills with lessonId.
        // handleResult is not composed, so the raw envelope arrives.
        ApiServices.finishStudy(courseId, userId, chapterId, clientType, deviceType, duration)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(mRxObserver);
        add(mRxObserver);
    }

    //获取播放凭证
    public void getPlayAuth(String videoId) {
        // Delivers the auth string to getPlayAuthData.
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
    public void getPlayAuths(String videoId) {
        // Hits the same auth endpoint as getPlayAuth but reports success through getPlayAutshData.
        // Failures from both methods end up in getPlayAuthError.
        RxObserver<String> mRxObserver = new RxObserver<String>() {
            @Override
            public void _onNext(String classVedioPlayerBean) {
                getView().getPlayAutshData(classVedioPlayerBean);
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
        // The question count arrives as an Integer after handleResult unwraps it, and errors go to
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
    public void replay(String courseId, String courseChapterId) {
        // The second argument is courseChapterId here, where the class presenter sends userId to
        // the same replay call.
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
        ApiServices.replay(courseId, courseChapterId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(mRxObserver);
        // Registered with the presenter like the other observers.
        add(mRxObserver);
    }
}
