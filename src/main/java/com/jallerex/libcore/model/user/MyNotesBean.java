/*
 * A note with its course, chapter and lesson ids and names, the note text in title, and creation
 * and update times. The same type also serves as a group through sum and a noteSet list of nested
 * MyNotesBean items. unfold and beyondLines are the only writable fields.
 */
package com.jallerex.libcore.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * 笔记
 */
public class MyNotesBean implements Serializable {

    private int id;
    private int courseId;
    private String courseName;
    private int chapterId;
    private String chapterName;
    private int lessonId;
    private String lessonName;
    private String title; //笔记内容
    private String createTime;
    private String updateTime;
    /**
     * sum is stored as received; nothing here counts noteSet, so it need not equal that list's
     * size.
     */
    private int sum;
    /**
     * The list holds this same type, and nothing here stops a nested item from having its own
     * noteSet, so code walking it should not assume one level.
     */
    private List<MyNotesBean> noteSet;
    /**
     * unfold and beyondLines start false and change only through their setters; neither is set
     * from the other.
     */
    private boolean unfold;
    private boolean beyondLines;

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getSum() {
        return sum;
    }

    public List<MyNotesBean> getNoteSet() {
        return noteSet;
    }

    public boolean isUnfold() {
        return unfold;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }

    public boolean isBeyondLines() {
        return beyondLines;
    }

    public void setBeyondLines(boolean beyondLines) {
        this.beyondLines = beyondLines;
    }
}
