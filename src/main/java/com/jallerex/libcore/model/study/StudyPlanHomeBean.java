/*
 * Today's study plan: sum and finishSum counts, and a list of CourseStudyPlanByLessonListBean
 * groups, each holding CourseLessonByChapterSortVOListBean lessons. Reaching a lesson goes through
 * two nested lists, each of which stays null when absent.
 */
package com.jallerex.libcore.model.study;

import java.io.Serializable;
import java.util.List;

/**
 * 今日学习计划
 */
public class StudyPlanHomeBean implements Serializable {

    /**
     * sum and finishSum are stored as received; nothing here ties them to the number of lessons in
     * the nested lists.
     */
    private int sum;
    private int finishSum;
    private List<CourseStudyPlanByLessonListBean> courseStudyPlanByLessonList;

    public int getSum() {
        return sum;
    }

    public int getFinishSum() {
        return finishSum;
    }

    public List<CourseStudyPlanByLessonListBean> getCourseStudyPlanByLessonList() {
        return courseStudyPlanByLessonList;
    }

    public static class CourseStudyPlanByLessonListBean implements Serializable {

        private List<CourseLessonByChapterSortVOListBean> courseLessonByChapterSortVOList;

        public List<CourseLessonByChapterSortVOListBean> getCourseLessonByChapterSortVOList() {
            return courseLessonByChapterSortVOList;
        }

        public static class CourseLessonByChapterSortVOListBean implements Serializable {

            private int courseId;
            private int lessonId;
            private String courseTitle;
            private String lessonTitle;
            /**
             * length is in seconds, so divide by 60 for minutes: 5400 gives 90.
             */
            private int length; //秒
            /**
             * learnRecordStatus is a bare int code and rate a String; neither is derived from
             * length here.
             */
            private int learnRecordStatus;
            private String rate;

            public int getCourseId() {
                return courseId;
            }

            public int getLessonId() {
                return lessonId;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public String getLessonTitle() {
                return lessonTitle;
            }

            public int getLength() {
                return length;
            }

            public int getLearnRecordStatus() {
                return learnRecordStatus;
            }

            public String getRate() {
                return rate;
            }
        }
    }
}
