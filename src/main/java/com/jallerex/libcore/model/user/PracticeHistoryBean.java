/*
 * One page of practice records; each RecordsBean holds the course id and name, an answer count, a
 * time span split into days, hours and minutes, and an int finishStatus.
 */
package com.jallerex.libcore.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * 练习记录分页
 */
public class PracticeHistoryBean implements Serializable {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {

        private int courseId;
        private String courseName;
        private int answerNumber;
        /**
         * The span lives in three fields; for total minutes compute days*1440 + hours*60 +
         * minutes, so 1, 2 and 30 give 1590.
         */
        private int days;
        private int hours;
        private int minutes;
        /**
         * finishStatus is a bare int code with no values defined here.
         */
        private int finishStatus;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getAnswerNumber() {
            return answerNumber;
        }

        public int getDays() {
            return days;
        }

        public int getHours() {
            return hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getFinishStatus() {
            return finishStatus;
        }
    }
}
