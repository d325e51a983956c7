/*
 * The most recently studied course and lesson: both ids, both titles and the course picture, all
 * read-only and at 0 or null until filled.
 */
package com.jallerex.libcore.model.study;

import java.io.Serializable;

/**
 * 最近学习
 */
public class CourseRecentlyBean implements Serializable {

    private int courseId;
    private int lessonId;
    private String courseTitle;
    private String lessonTitle;
    private String smallPicture;

    public int getCourseId() {
        return courseId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public String getSmallPicture() {
        return smallPicture;
    }
}
