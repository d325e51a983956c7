/*
 * Groups collected questions by course: the course id and title, and the number of questions
 * collected under it, all read-only.
 */
package com.jallerex.libcore.model.exercise;

import java.io.Serializable;

/**
 * 收藏题目按课程
 */
public class QuestionCollectionListBean implements Serializable {

    private int courseId;
    private String title;
    private int collectionTotalNum;

    public int getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public int getCollectionTotalNum() {
        return collectionTotalNum;
    }
}
