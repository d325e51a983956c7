/*
 * Callbacks for a paged message list wrapped in ListBaseBean and for marking a message read.
 */
package com.jallerex.yixiaoshu.module.user.view;

import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.user.MyMessageListBean;

import java.util.List;

/**
 * des:我的消息
 **/
public interface MyMessageView {
    void getMsgListData(ListBaseBean<List<MyMessageListBean>> bean);

    void getMsgListError(String msg);

    /**
     * The read result is an untyped Object.
     */
    void readMessageData(Object object);//标记已读
    void readMessageError(String msg);
}
