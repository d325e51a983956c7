/*
 * Describes one exam record: the paper id and title, int codes for type, status and marking
 * status, the remaining time, and a score and timestamps kept as strings exactly as received.
 */
package com.jallerex.libcore.model.exercise;

import java.io.Serializable;

/**
 * 考试记录
 */
public class PageExamListVoBean implements Serializable {

    private int id;
    private int examPaperId;
    private String examPaperTitle;
    /**
     * type, status and markingStatus are bare int codes, and the class defines no meaning for
     * their values, so callers need their own mapping.
     */
    private int type;
    private int status;
    private int markingStatus;
    private int remainTime;
    /**
     * The score is a String, not a number, so it must be parsed before any arithmetic.
     */
    private String score;
    private String createTime;
    private String submitTime;

    public int getId() {
        return id;
    }

    public int getExamPaperId() {
        return examPaperId;
    }

    public String getExamPaperTitle() {
        return examPaperTitle;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getMarkingStatus() {
        return markingStatus;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public String getScore() {
        return score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }
}
