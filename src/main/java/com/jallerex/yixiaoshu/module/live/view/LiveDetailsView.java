/*
 * Callbacks for four requests on one live item: the play-flow URL, its details, sending a comment
 * and subscribing. Each request reports either its result or an error message string.
 */
package com.jallerex.yixiaoshu.module.live.view;

import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.live.HomeLiveListBean;

public interface LiveDetailsView {

    void getPlayFlowUrlData(HomeLiveListBean data);

    void getPlayFlowUrlError(String msg);

    void getLiveDetailData(HomeLiveListBean data);

    void getLiveDetailError(String msg);

    void sendCommentData(Boolean data);

    void sendCommentError(String msg);

    void liveSubscribeData(ResponseShellBean data);

    void liveSubscribeError(String msg);
}
