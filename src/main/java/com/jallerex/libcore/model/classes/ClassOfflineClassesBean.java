/*
 * Holds one offline class: title, price, picture, description, join count, the user's collection,
 * sign-up and finish state, the last course learned, and the courses it holds. collectionStatus is
 * the only field with a setter, so it is the one value that can change after the bean is filled.
 */
package com.jallerex.libcore.model.classes;

import java.io.Serializable;
import java.util.List;

/**
 * 线下班级详情
 */
public class ClassOfflineClassesBean implements Serializable {

    private String id;
    private String title;
    /**
     * Price is kept as text and is not parsed here.
     */
    private String price;
    private String smallPicture;
    private String about; //简介 (HTML)
    private int joinCount;
    private int collectionStatus; //0 未收藏 1 已收藏
    private int signUpStatus;
    private int finish;
    private int lastLearnCourseId;
    private List<CourseListBean> courseList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public String getAbout() {
        return about;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }

    /**
     * Accepts any int; the 0 and 1 meaning noted on the field is not checked.
     */
    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public int getSignUpStatus() {
        return signUpStatus;
    }

    public int getFinish() {
        return finish;
    }

    public int getLastLearnCourseId() {
        return lastLearnCourseId;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * One course in the class's course list. It has the same simple name as
     * ClassPurchaseInfoBean's nested type and the course package's CourseListBean, so imports must
     * name the intended one.
     */
    public static class CourseListBean implements Serializable {

        private String id;
        private String title;
        private String smallPicture;
        private int lessonNum;
        private String lastLearnLesson;
        /**
         * Progress is kept as text, not as a number.
         */
        private String percent;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSmallPicture() {
            return smallPicture;
        }

        public int getLessonNum() {
            return lessonNum;
        }

        public String getLastLearnLesson() {
            return lastLearnLesson;
        }

        public String getPercent() {
            return percent;
        }
    }
}
