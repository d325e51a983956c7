/*
 * Callbacks for a view that loads training types and live lists; each request reports either its
 * data or an error message string.
 */
package com.jallerex.yixiaoshu.module.live.view;

import com.jallerex.libcore.model.home.TrainTypeBean;
import com.jallerex.libcore.model.live.HomeLiveListBean;

import java.util.List;

public interface HomeLiveView {

    void getTrainTypeData(List<TrainTypeBean> list, boolean isDefault);

    void getTrainTypeError(String msg);

    void getLiveListData(List<HomeLiveListBean> data);

    void getLiveListError(String msg);
}
