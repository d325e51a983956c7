/*
 * First load and load-more are separate callback pairs with the same PracticeHistoryBean type.
 * First-page and later-page results therefore arrive through different methods.
 */
package com.jallerex.yixiaoshu.module.user.view;

import com.jallerex.libcore.model.user.PracticeHistoryBean;

/**
 * 刷题历史记录
 */
public interface PracticeHistoryView {
    void getPracticeHistoryList(PracticeHistoryBean dataBean);//初次加载数据

    void getPracticeHistoryListError(String msg);//初次加载数据

    void getPracticeHistoryListMore(PracticeHistoryBean dataBean);//加载更多数据

    void getPracticeHistoryListMoreError(String msg);//加载更多数据
}
