/*
 * Callbacks the discovery presenter calls: one success and one error method each for the index
 * request and for the list request.
 */
package com.jallerex.yixiaoshu.module.findout.view;

import com.jallerex.libcore.model.findout.FindOutIndexBean;
import com.jallerex.libcore.model.findout.FindOutListBean;

import java.util.List;

public interface FindOutView {

    void getHomeFindOutIndex(List<FindOutIndexBean> data);

    void getHomeFindOutIndexError(String msg);

    void getHomeFindOutList(FindOutListBean data);

    void getHomeFindOutListError(String msg);
}
