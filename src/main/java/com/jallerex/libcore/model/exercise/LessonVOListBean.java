/*
 * Carries one lesson's practice tally as read-only values: total, done, right, wrong and remaining
 * question counts plus a percent, each an int that reads 0 when absent.
 */
package com.jallerex.libcore.model.exercise;

import java.io.Serializable;

/**
 * 小节做题情况
 */
public class LessonVOListBean implements Serializable {

    private int lessonId;
    private String lessonName;
    private int totalNum;
    private int doneNum;
    private int rightNum;
    private int wrongNum;
    private int leftNum;
    /**
     * The class does not compute this from the counts above; it returns whatever value was stored.
     */
    private int percent;

    public int getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getDoneNum() {
        return doneNum;
    }

    public int getRightNum() {
        return rightNum;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public int getPercent() {
        return percent;
    }
}
