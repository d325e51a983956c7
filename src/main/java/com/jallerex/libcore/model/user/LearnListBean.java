/*
 * One learning record with an id, title, picture and an int percent, all read-only.
 */
package com.jallerex.libcore.model.user;

import java.io.Serializable;

/**
 * 学习记录
 */
public class LearnListBean implements Serializable {

    private int id;
    private String title;
    private String smallPicture;
    /**
     * percent is a plain int, so no fraction survives, and the class does not clamp it to 0 to
     * 100.
     */
    private int percent;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public int getPercent() {
        return percent;
    }
}
