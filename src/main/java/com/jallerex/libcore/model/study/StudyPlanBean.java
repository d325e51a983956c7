/*
 * One study plan for a course: plan id, course id and title, total lesson count, study quantity,
 * the start lesson's id and title, and a further lessonId, all read-only.
 */
package com.jallerex.libcore.model.study;

import java.io.Serializable;

/**
 * 学习计划
 */
public class StudyPlanBean implements Serializable {

    private int id;
    private int courseId;
    private String courseTitle;
    /**
     * lessonSum and studyQuantity are stored counts; the class computes no progress from them.
     */
    private int lessonSum;
    private int studyQuantity;
    /**
     * startLessonId and lessonId are separate fields, and nothing here relates them, so one cannot
     * be taken from the other.
     */
    private int startLessonId;
    private String startLessonTitle;
    private int lessonId;

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getLessonSum() {
        return lessonSum;
    }

    public int getStudyQuantity() {
        return studyQuantity;
    }

    public int getStartLessonId() {
        return startLessonId;
    }

    public String getStartLessonTitle() {
        return startLessonTitle;
    }

    public int getLessonId() {
        return lessonId;
    }
}
