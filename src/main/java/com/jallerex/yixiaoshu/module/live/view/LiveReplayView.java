/*
 * Callbacks for loading a list of HomeLiveListBean items and a LivePlaybackBean sign result, each
 * paired with an error-message callback.
 */
package com.jallerex.yixiaoshu.module.live.view;

import com.jallerex.libcore.model.live.HomeLiveListBean;
import com.jallerex.libcore.model.live.LivePlaybackBean;

import java.util.List;

public interface LiveReplayView {

    void getLiveListData(List<HomeLiveListBean> data);

    void getLiveListError(String msg);

    void getSignData(LivePlaybackBean data);

    void getSignError(String msg);
}
