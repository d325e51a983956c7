/*
 * Callbacks for a screen that receives a paged MyErrorVoListBean list and an amount held in
 * MyCollectionNumBean, each paired with an error callback that carries a message.
 */
package com.jallerex.yixiaoshu.module.exercise.view;

import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.MyCollectionNumBean;
import com.jallerex.libcore.model.exercise.MyErrorVoListBean;

import java.util.List;

public interface MyErrorDirectoryView {
    void countPageListData(ListBaseBean<List<MyErrorVoListBean>> data);

    void countPageListError(String msg);

    void examWrongAmountData(MyCollectionNumBean data);

    void examWrongAmountError(String msg);
}
