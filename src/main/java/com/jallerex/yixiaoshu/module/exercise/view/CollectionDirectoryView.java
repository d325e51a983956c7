/*
 * Callbacks for a screen that receives a paged list of collected questions and, separately, a
 * collection amount in MyCollectionNumBean, each paired with an error callback that carries a
 * message.
 */
package com.jallerex.yixiaoshu.module.exercise.view;

import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.MyCollectionNumBean;
import com.jallerex.libcore.model.exercise.QuestionCollectionListBean;

import java.util.List;

public interface CollectionDirectoryView {

    void getQuestionCollectionListData(ListBaseBean<List<QuestionCollectionListBean>> data);

    void getQuestionCollectionListError(String msg);

    void collectionAmountData(MyCollectionNumBean data);

    void collectionAmountError(String msg);
}
