/*
 * Callbacks through which course detail requests report back to the screen. They cover course
 * data, playback authorization, video play, collecting and uncollecting, replay, order creation,
 * finishing study, notes, question count and payment state. Most requests have a matching pair of
 * success and error methods; getPlayAutshData has no error method of its own.
 */
package com.jallerex.yixiaoshu.module.course.view;

import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.libcore.model.player.ReplayBean;
import com.jallerex.libcore.model.player.VedioPlayerBean;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;
import com.jallerex.libcore.model.user.MyNotesBean;

import java.util.List;

public interface CourseDetailView {
    //课程详情
    void getCourseDetailBeanError(String message);

    void getCourseDetailData(CourseDetailBean data);

    //获取视频播放授权
    void getPlayAuthData(String data);

    void getPlayAuthError(String error);

    //获取试听视频播放授权
    void getPlayAutshData(String data);


    //点击后播放视频
    void videoStartPlay(VedioPlayerBean data);

    void videoStartPlayError(String error);


    //视频播放
    void videoPlay(VedioPlayerBean data);

    void videoPlayError(String error);

    //收藏

    void deleteCollect(ResponseShellBean data);

    void deleteCollectError(String error);

    void postCollect(ResponseShellBean data);

    void postCollectError(String error);

    //回放

    void replayData(ReplayBean data);

    void replayError(String error);

    //下单
    void postCreateOrder(PurchaseCreateOrderBean data);

    void postCreateOrderError(String error);

    //结束或完成
    void finishStudy(ResponseShellBean data, boolean isFinish);

    /**
     * Both finishStudy and this method carry isFinish, so one pair of callbacks serves two
     * requests that the implementer can tell apart only by that flag.
     */
    void finishStudyError(String error, boolean isFinish);


    //笔记
    void deleteNotesData(ResponseShellBean data);

    void deleteNotesError(String error);
    //笔记查询

    void getNoteListByLessonData(List<MyNotesBean> data);

    void getNoteListByLessonError(String error);


    //题目数量
    void getQuestionCountData(Integer data);

    void getQuestionCountError(String error);

    //支付回显
    void payFlagData(Boolean data);

    void payFlagError(String error);


}
