/*
 * One collected course in the favourites list: int id, title, picture, price and its lesson count,
 * read through getters only.
 */
package com.jallerex.libcore.model.collect;

import java.io.Serializable;

/**
 * 收藏的课程
 */
public class CourseCollectListBean implements Serializable {

    private int id;
    private String title;
    private String picture;
    /**
     * Price is kept as text and is not parsed here.
     */
    private String price;
    private int lessonNum;

    public int getId() {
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

    public int getLessonNum() {
        return lessonNum;
    }
}
