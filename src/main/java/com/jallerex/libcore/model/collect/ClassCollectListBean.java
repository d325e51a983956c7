/*
 * One collected class in the favourites list: string id, title, picture, price as text, and how
 * many courses it holds.
 */
package com.jallerex.libcore.model.collect;

import java.io.Serializable;

/**
 * 收藏的班级
 */
public class ClassCollectListBean implements Serializable {

    /**
     * A String id, unlike the int id of collected courses.
     */
    private String id;
    private String title;
    private String picture;
    private String price;
    private int courseNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public int getCourseNum() {
        return courseNum;
    }
}
