/*
 * Holds the purchase info for one online class: title, picture, price and the courses included,
 * each with its own id, title, picture, teacher name and price.
 */
package com.jallerex.libcore.model.classes;

import java.io.Serializable;
import java.util.List;

/**
 * 线上班级购买信息
 */
public class ClassPurchaseInfoBean implements Serializable {

    private String title;
    private String smallPicture;
    private String price;
    private List<CourseListBean> courseList;

    public String getTitle() {
        return title;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public String getPrice() {
        return price;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * Unlike the nested type in ClassOfflineClassesBean, its id is an int and it has a teacher
     * name and a price.
     */
    public static class CourseListBean implements Serializable {

        private int id;
        private String title;
        private String smallPicture;
        private String teacherName;
        private String price;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSmallPicture() {
            return smallPicture;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getPrice() {
            return price;
        }
    }
}
