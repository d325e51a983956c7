/*
 * Holds five serializable text values, an avatar and four summary entries, each stored exactly as
 * set with no parsing or checks.
 */
package com.jallerex.libcore.model.study;

import java.io.Serializable;

public class TitleInfoBean  implements Serializable {

    private String avatar;
    private String finishedCourse;
    /**
     * learnDay and totalTime are Strings, not numbers. Any arithmetic or sorting on them needs an
     * explicit parse by the caller, which must handle null and non-numeric text.
     */
    private String learnDay;
    private String totalTime;
    private String word;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFinishedCourse() {
        return finishedCourse;
    }

    public void setFinishedCourse(String finishedCourse) {
        this.finishedCourse = finishedCourse;
    }

    public String getLearnDay() {
        return learnDay;
    }

    public void setLearnDay(String learnDay) {
        this.learnDay = learnDay;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
