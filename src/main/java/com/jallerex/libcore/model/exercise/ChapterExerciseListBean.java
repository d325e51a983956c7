/*
 * One chapter in the exercise directory: chapter id and name, its lessons as LessonVOListBean
 * entries, and an expanded flag that is its only settable field.
 */
package com.jallerex.libcore.model.exercise;

import java.io.Serializable;
import java.util.List;

/**
 * 章节练习目录
 */
public class ChapterExerciseListBean implements Serializable {

    private int chapterId;
    private String chapterName;
    private List<LessonVOListBean> lessonVOList;
    private boolean packUp;

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public List<LessonVOListBean> getLessonVOList() {
        return lessonVOList;
    }

    public boolean isPackUp() {
        return packUp;
    }

    public void setPackUp(boolean packUp) {
        this.packUp = packUp;
    }
}
