/*
 * Holds the course, lesson and chapter ids and names of the most recent chapter practice as a
 * read-only serializable record. Nothing in the class assigns its fields, so each stays 0 or null
 * until it is filled from outside.
 */
package com.jallerex.libcore.model.exercise;

import java.io.Serializable;

/**
 * 最近一次章节练习
 */
public class LastChapterExercisesBean implements Serializable {

    private int courseId;
    private int lessonId;
    private int chapterId;
    private String courseName;
    private String lessonName;

    public int getCourseId() {
        return courseId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLessonName() {
        return lessonName;
    }
}
