/*
 * Describes one exam paper: id and title, attempt counts, time left from an unsubmitted attempt,
 * the open window as start and end date text, status codes, submit time, time limit, question
 * count, score and pass result. Every field is read-only.
 */
package com.jallerex.libcore.model.exercise;

import java.io.Serializable;

/**
 * 试卷
 */
public class ExamVoListBean implements Serializable {

    private int id;
    private String title;
    private int examNum;
    private int examNumLast;
    /**
     * An Integer, not an int, so a missing value stays null instead of becoming 0.
     */
    private Integer examTimeLast; //上次未交卷剩余分钟, 无则 null
    private String examDateStart; //yyyy-MM-dd HH:mm:ss
    private String examDateEnd;
    private int overTimeStatus;
    private int takeTestStatus;
    private String submitTime;
    private int hasExamCount;
    private int limitTime;
    private int itemCount;
    /**
     * Score and pass result are both kept as text.
     */
    private String score;
    private String qualified;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getExamNum() {
        return examNum;
    }

    public int getExamNumLast() {
        return examNumLast;
    }

    public Integer getExamTimeLast() {
        return examTimeLast;
    }

    public String getExamDateStart() {
        return examDateStart;
    }

    public String getExamDateEnd() {
        return examDateEnd;
    }

    public int getOverTimeStatus() {
        return overTimeStatus;
    }

    public int getTakeTestStatus() {
        return takeTestStatus;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public int getHasExamCount() {
        return hasExamCount;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getScore() {
        return score;
    }

    public String getQualified() {
        return qualified;
    }
}
