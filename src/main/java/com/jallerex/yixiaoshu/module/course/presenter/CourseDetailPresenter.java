/*
 * Course-detail presenter that turns each view request into one ApiServices call and routes the
 * result back to CourseDetailView. Every method has the same shape: it builds an RxObserver whose
 * _onNext calls a success method on getView() and whose _onError calls the matching error method.
 * It then composes the request with RxSchedulersHelper.io_main(), subscribes, and passes the
 * observer to the base presenter's add. Calls composed with RxResultHelper.handleResult() deliver
 * the payload type directly. The collect, payment-flag, finish-study and delete-note calls receive
 * a ResponseShellBean and treat only code 0 as success. The presenter holds no fields of its own.
 */
package com.jallerex.yixiaoshu.module.course.presenter;

import android.util.ArrayMap;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.libcore.model.player.ReplayBean;
import com.jallerex.libcore.model.player.VedioPlayerBean;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;
import com.jallerex.libcore.model.user.MyNotesBean;
import com.jallerex.yixiaoshu.module.course.view.CourseDetailView;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Describe: 课程详情的presenter
 */
public class CourseDetailPresenter extends BasePresenter<CourseDetailView> {

    /**
     * Success hands the unwrapped CourseDetailBean to getCourseDetailData, and any failure reaches
     * getCourseDetailBeanError as a message string.
     */
    public void getCourseDetail(String id) {//获取课程详情
        RxObserver<CourseDetailBean> observer = new RxObserver<CourseDetailBean>() {
            @Override
            public void _onNext(CourseDetailBean detailBean) {
                getView().getCourseDetailData(detailBean);
            }

            @Override
            public void _onError(String msg) {
                getView().getCourseDetailBeanError(msg);
            }
        };

        ApiServices.getCourseDetail(id)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        // Each method here ends this way, passing its observer to BasePresenter's add once the
        // request is subscribed.
        add(observer);
    }

    /**
     * Without handleResult the raw ResponseShellBean arrives, so success is decided here. Code 0
     * calls postCollect, and any other code sends getMsg() to postCollectError, the same callback
     * _onError uses; e.g. code 1 with message "x" ends up as postCollectError("x").
     */
    public void postCourseCollect(String id) {//收藏课程
        RxObserver<ResponseShellBean> observer = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean responseShellBean) {
                if (responseShellBean.getCode() == 0) {
                    getView().postCollect(responseShellBean);
                } else {
                    getView().postCollectError(responseShellBean.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().postCollectError(msg);
            }
        };

        ApiServices.postCollect(id)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(observer);
        add(observer);
    }

    /**
     * Mirrors postCourseCollect against deleteCollect, reporting to deleteCollect or
     * deleteCollectError by the same code-0 rule.
     */
    public void deleteCourseCollect(String id) {//取消收藏课程
        RxObserver<ResponseShellBean> observer = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean responseShellBean) {
                if (responseShellBean.getCode() == 0) {
                    getView().deleteCollect(responseShellBean);
                } else {
                    getView().deleteCollectError(responseShellBean.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().deleteCollectError(msg);
            }
        };

        ApiServices.deleteCollect(id)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(observer);
        add(observer);
    }

    /**
     * Builds the order body as a JSON object of three strings, itemId, itemType and orderSource
     * fixed at "1", and posts it to postCreateOrders. The view hears back through postCreateOrder
     * and postCreateOrderError, the same callbacks postCreateOrder below uses, so it cannot tell
     * which of the two methods started the request.
     */
    public void buyFree(String itemId, String itemType) {//兑换课程
        RxObserver<PurchaseCreateOrderBean> observer = new RxObserver<PurchaseCreateOrderBean>() {
            @Override
            public void _onNext(PurchaseCreateOrderBean createOrderBean) {
                getView().postCreateOrder(createOrderBean);
            }

            @Override
            public void _onError(String msg) {
                getView().postCreateOrderError(msg);
            }
        };

        Map<String, String> map = new ArrayMap<>();
        map.put("itemId", itemId);
        map.put("itemType",itemType);
        map.put("orderSource", "1");
        ApiServices.postCreateOrders(new JSONObject(map))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * Sends the same body as buyFree; item "12" of type "1" becomes
     * {"itemId":"12","itemType":"1","orderSource":"1"}.
     */
    public void postCreateOrder(String itemId, String itemType) {//提交创建订单
        RxObserver<PurchaseCreateOrderBean> observer = new RxObserver<PurchaseCreateOrderBean>() {
            @Override
            public void _onNext(PurchaseCreateOrderBean purchaseCreateOrderBean) {
                getView().postCreateOrder(purchaseCreateOrderBean);
            }

            @Override
            public void _onError(String msg) {
                getView().postCreateOrderError(msg);
            }
        };
        Map<String, String> map = new ArrayMap<>();
        map.put("itemId", itemId);
        map.put("itemType", itemType);
        map.put("orderSource", "1");
        ApiServices.postCreateOrders(new JSONObject(map))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * Takes no arguments. Code 0 is reported as payFlagData(true), so the view never receives
     * false from here; any other code or an error goes to payFlagError.
     */
    public void payFlag() {   //查询支付状态
        RxObserver<ResponseShellBean> observer = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean flagBean) {
                if (flagBean.getCode() == 0) {
                    getView().payFlagData(true);
                } else {
                    getView().payFlagError(flagBean.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().payFlagError(msg);
            }
        };

        ApiServices.payFlag()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(observer);
        add(observer);
    }

    /**
     * Course playback: all six ids and flags are passed through unchanged, and results go to
     * videoPlay or videoPlayError.
     */
    public void videoPlay(String courseId, String lessonId, String videoId, String isVideo, String isSkip, String isLessonFinsh) {   //课程视频播放
        RxObserver<VedioPlayerBean> observer = new RxObserver<VedioPlayerBean>() {
            @Override
            public void _onNext(VedioPlayerBean videoPlay) {
                getView().videoPlay(videoPlay);
            }

            @Override
            public void _onError(String msg) {
                getView().videoPlayError(msg);
            }
        };

        ApiServices.courseVideoPlay(courseId, lessonId, videoId, isVideo, isSkip, isLessonFinsh)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * Exercise playback overload. It calls the same endpoint with courseId null and reports
     * through videoStartPlay and videoStartPlayError instead, so the view can tell the two kinds
     * of playback apart by callback.
     */
    public void videoPlay(String lessonId, String videoId, String isVideo, String isSkip, String isLessonFinsh) {   //练习视频播放
        RxObserver<VedioPlayerBean> observer = new RxObserver<VedioPlayerBean>() {
            @Override
            public void _onNext(VedioPlayerBean videoPlay) {
                getView().videoStartPlay(videoPlay);
            }

            @Override
            public void _onError(String msg) {
                getView().videoStartPlayError(msg);
            }
        };

        ApiServices.courseVideoPlay(null, lessonId, videoId, isVideo, isSkip, isLessonFinsh)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * isNext is not sent to the server. The observer captures it and hands it back unchanged with
     * either outcome, e.g. finishStudy(bean, true) on code 0, or finishStudyError(msg, true) for
     * any other code or an error.
     */
    public void finishStudy(String courseId, String lessonId, String chapterId, String videoId, String siteId, String videoTime, boolean isNext) {    //观看视频，完成学习
        RxObserver<ResponseShellBean> observer = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean responseShellBean) {
                if (responseShellBean.getCode() == 0) {
                    getView().finishStudy(responseShellBean, isNext);
                } else {
                    getView().finishStudyError(responseShellBean.getMsg(), isNext);
                }
            }

            @Override
            public void _onError(String msg) {
                getView().finishStudyError(msg, isNext);
            }
        };

        ApiServices.finishStudy(courseId, lessonId, chapterId, videoId, siteId, videoTime)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(observer);
        add(observer);
    }


    /**
     * getPlayAuth and getPlayAuths fetch the same play credential string for videoIds. They differ
     * only in the success callback, getPlayAuthData here and getPlayAutshData below, and both
     * report failures to getPlayAuthError.
     */
    public void getPlayAuth(String videoIds) {//获取播放凭证
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            public void _onNext(String playAuthBean) {
                getView().getPlayAuthData(playAuthBean);
            }

            @Override
            public void _onError(String msg) {
                getView().getPlayAuthError(msg);
            }
        };

        ApiServices.getPlayAuth(videoIds)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * Success goes to getPlayAutshData, while errors share getPlayAuthError with getPlayAuth.
     */
    public void getPlayAuths(String videoIds) {//获取播放凭证
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            public void _onNext(String playAuthBean) {
                getView().getPlayAutshData(playAuthBean);
            }

            @Override
            public void _onError(String msg) {
                getView().getPlayAuthError(msg);
            }
        };

        ApiServices.getPlayAuth(videoIds)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * The count arrives as an Integer payload after handleResult and is passed to
     * getQuestionCountData as is.
     */
    public void getQuestionCountByCourseId(String id) {//获取该课程的问答数量
        RxObserver<Integer> observer = new RxObserver<Integer>() {
            @Override
            public void _onNext(Integer questionNumber) {
                getView().getQuestionCountData(questionNumber);
            }

            @Override
            public void _onError(String msg) {
                getView().getQuestionCountError(msg);
            }
        };

        ApiServices.getQuestionCountByCourseId(id)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * Both live ids are forwarded unchanged, and the ReplayBean goes to replayData.
     */
    public void replay(String wxLiveId, String liveId) {//观看回放
        RxObserver<ReplayBean> observer = new RxObserver<ReplayBean>() {
            @Override
            public void _onNext(ReplayBean replay) {
                getView().replayData(replay);
            }

            @Override
            public void _onError(String msg) {
                getView().replayError(msg);
            }
        };

        ApiServices.replay(wxLiveId, liveId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * The query map is forwarded exactly as the caller built it, so the caller chooses which keys
     * select the notes.
     */
    public void getNoteListByLesson(Map<String, String> map) {    //根据课程或课时ID，获取笔记
        RxObserver<List<MyNotesBean>> observer = new RxObserver<List<MyNotesBean>>() {
            @Override
            public void _onNext(List<MyNotesBean> notesBeanList) {
                getView().getNoteListByLessonData(notesBeanList);
            }

            @Override
            public void _onError(String msg) {
                getView().getNoteListByLessonError(msg);
            }
        };
        ApiServices.getNoteListByLesson(map)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * As with the collect calls, the shell's code decides success: 0 goes to deleteNotesData, and
     * anything else sends getMsg() to deleteNotesError.
     */
    public void deleteNotes(int noteId) {   //删除笔记
        RxObserver<ResponseShellBean> observer = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean deleteNotes) {
                if (deleteNotes.getCode() == 0) {
                    getView().deleteNotesData(deleteNotes);
                } else {
                    getView().deleteNotesError(deleteNotes.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().deleteNotesError(msg);
            }
        };
        ApiServices.deleteNotes(noteId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(observer);
        add(observer);
    }

}
