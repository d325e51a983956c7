/*
 * One of the user's classes: id, title, picture, courseIds as a single String, a course count, and
 * int finish and result values.
 */
package com.jallerex.libcore.model.user;

import java.io.Serializable;

/**
 * 我的班级
 */
public class UserClassListBean implements Serializable {

    private String id;
    private String title;
    private String smallPicture;
    /**
     * courseIds is one String, not a list; the class neither splits it nor checks it against
     * courseNum.
     */
    private String courseIds;
    private int courseNum;
    private int finish;
    private int result;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public String getCourseIds() {
        return courseIds;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public int getFinish() {
        return finish;
    }

    public int getResult() {
        return result;
    }
}
