/*
 * Receives statistics for the history screen, or an error message when loading fails.
 */
package com.jallerex.yixiaoshu.module.user.view;

import com.jallerex.libcore.model.user.StatisticsBean;

public interface MyHistoryView {
    //统计数据
    void statisticsData(StatisticsBean bean);
    void statisticsError(String msg);
}
