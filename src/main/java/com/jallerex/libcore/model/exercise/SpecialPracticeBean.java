/*
 * Serializable container for one list of QuestionTypeListBean and one of QuestionNumListBean. Each
 * setter stores the caller's list reference as given and each getter returns that same reference,
 * so both lists are null until set and any change through either side is shared.
 */
package com.jallerex.libcore.model.exercise;

import java.io.Serializable;
import java.util.List;

public class SpecialPracticeBean implements Serializable {

    /**
     * Serializing this bean succeeds only if the runtime list objects and every element in them
     * are serializable too.
     */
    private List<QuestionTypeListBean> questionTypeList;
    private List<QuestionNumListBean> questionNumList;

    public List<QuestionTypeListBean> getQuestionTypeList() {
        return questionTypeList;
    }

    public void setQuestionTypeList(List<QuestionTypeListBean> questionTypeList) {
        this.questionTypeList = questionTypeList;
    }

    public List<QuestionNumListBean> getQuestionNumList() {
        return questionNumList;
    }

    public void setQuestionNumList(List<QuestionNumListBean> questionNumList) {
        this.questionNumList = questionNumList;
    }
}
