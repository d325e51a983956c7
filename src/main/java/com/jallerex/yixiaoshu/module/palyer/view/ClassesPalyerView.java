/*
 * Callback contract a presenter uses to hand class-video results back to the screen. Each request
 * has a data method and an error method that carries a message. The finishStudy pair also passes
 * an isResume flag along with its result.
 */
package com.jallerex.yixiaoshu.module.palyer.view;

import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.player.ClassVedioPlayerBean;
import com.jallerex.libcore.model.player.ReplayBean;

public interface ClassesPalyerView {

    void videoPlay(ClassVedioPlayerBean bean);

    void videoPlayError(String msg);

    //判断课程是否需要观看时长
    void finishStudy(ResponseShellBean bean, boolean isResume);


    //判断课程是否需要观看时长
    void finishStudyError(String message, boolean isResume);

    //获取PlayAuth
    void getPlayAuthData(String auth);

    /**
     * This is the only error callback for both getPlayAuthData and getPlayAuthsData.
     */
    void getPlayAuthError(String msg);

    //获取PlayAuth
    void getPlayAuthsData(String auth);

    //获取所需题目数量
    void getQuestionCountData(Integer bean);

    //获取所需题目数量
    void getQuestionCountError(String msg);

    //课程回放地址
    void replayData(ReplayBean bean);

    void replayError(String msg);
}
