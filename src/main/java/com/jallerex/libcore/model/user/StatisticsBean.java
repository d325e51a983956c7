/*
 * Groups learning-time figures: an overall total, today's total, a per-day list for the latest
 * seven days and a list of learn entries. It does not implement Serializable, so it cannot be
 * passed where a Serializable is required.
 */
package com.jallerex.libcore.model.user;


import java.util.List;

public class StatisticsBean {
    /**
     * 学习课程时长
     **/
    private int learnTime;
    /**
     * 今日学习课程时长
     **/
    private int todayLearnTime;
    /**
     * 最近7天的统计
     **/
    private List<Integer> latest7DaysLearnTime;

    private List<LearnListBean> learnList;

    public int getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(int learnTime) {
        this.learnTime = learnTime;
    }

    public int getTodayLearnTime() {
        return todayLearnTime;
    }

    public void setTodayLearnTime(int todayLearnTime) {
        this.todayLearnTime = todayLearnTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result are seen by
     * every holder of this bean. It stays null until a list is set.
     */
    public List<Integer> getLatest7DaysLearnTime() {
        return latest7DaysLearnTime;
    }

    public void setLatest7DaysLearnTime(List<Integer> latest7DaysLearnTime) {
        this.latest7DaysLearnTime = latest7DaysLearnTime;
    }

    public List<LearnListBean> getLearnList() {
        return learnList;
    }

    public void setLearnList(List<LearnListBean> learnList) {
        this.learnList = learnList;
    }

}
