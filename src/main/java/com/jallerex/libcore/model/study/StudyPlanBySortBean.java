/*
 * A course entry in the study plan ordering, with the course id as a String and the course title.
 */
package com.jallerex.libcore.model.study;

import java.io.Serializable;

/**
 * 学习计划排序
 */
public class StudyPlanBySortBean implements Serializable {

    private String courseId;
    private String courseTitle;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }
}
