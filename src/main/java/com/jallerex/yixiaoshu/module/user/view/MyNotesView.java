/*
 * Receives one page of notes wrapped in ListBaseBean, or an error message when the page fails to
 * load.
 */
package com.jallerex.yixiaoshu.module.user.view;

import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.user.MyNotesBean;

import java.util.List;

/**
 * des:我的笔记
 **/
public interface MyNotesView {
    void pageNotesData(ListBaseBean<List<MyNotesBean>> bean);

    void pageNotesError(String msg);
}
