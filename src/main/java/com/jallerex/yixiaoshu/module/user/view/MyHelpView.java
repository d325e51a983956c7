/*
 * Receives the news items looked up by a code, or an error message.
 */
package com.jallerex.yixiaoshu.module.user.view;

import com.jallerex.libcore.model.home.NewsBean;

import java.util.List;

public interface MyHelpView {
    void getNewsByCodeData(List<NewsBean> bean);
    void getNewsByCodeError(String msg);

}
