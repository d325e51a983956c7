/*
 * One course or class card: id, title, picture, teacher name, price and learner count, all
 * read-only.
 */
package com.jallerex.libcore.model.home;

import java.io.Serializable;

/**
 * 课程/班级列表项
 */
public class CourseOrClassListBean implements Serializable {

    /**
     * Every field, id, price and learnNum included, is a String, so numeric use needs parsing, and
     * a text comparison would order "10" before "9".
     */
    private String id;
    private String title;
    private String smallPicture;
    private String teacherName;
    private String price;
    private String learnNum;

    public String getId() {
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

    public String getLearnNum() {
        return learnNum;
    }
}
