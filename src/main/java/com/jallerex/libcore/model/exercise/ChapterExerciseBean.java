/*
 * Groups the exercises of one course: course id and name, chapter and lesson ids, total and left
 * counts, the chapter directory and an expanded flag. Only the chapter id, the list and the
 * expanded flag have setters; the rest are read-only.
 */
package com.jallerex.libcore.model.exercise;

import java.io.Serializable;
import java.util.List;

/**
 * 章节练习
 */
public class ChapterExerciseBean implements Serializable {

    private int courseId;
    private String courseName;
    private int chapterId;
    private int lessonId;
    private int total;
    private int leftNum;
    private List<ChapterExerciseListBean> list;
    private boolean packUp;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getTotal() {
        return total;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public List<ChapterExerciseListBean> getList() {
        return list;
    }

    public void setList(List<ChapterExerciseListBean> list) {
        this.list = list;
    }

    public boolean isPackUp() {
        return packUp;
    }

    public void setPackUp(boolean packUp) {
        this.packUp = packUp;
    }
}
