/*
 * Callbacks that report a list of LiveCommentBean items, or an error message when loading fails.
 */
package com.jallerex.yixiaoshu.module.live.view;

import com.jallerex.libcore.model.live.LiveCommentBean;

import java.util.List;

public interface LiveChatView {

    void getLiveListData(List<LiveCommentBean> data);

    void getLiveListError(String msg);
}
