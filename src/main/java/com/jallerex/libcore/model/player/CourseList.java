/*
 * One course on a class player page: id, title, picture, lesson count, an int finish and a String
 * result.
 */
package com.jallerex.libcore.model.player;

import java.io.Serializable;

/**
 * 班级播放页课程
 */
public class CourseList implements Serializable {

    private int id;
    private String title;
    private String smallPicture;
    private int lessonCount;
    /**
     * Neither finish nor result is derived from lessonCount here; both are returned as stored, and
     * result must be parsed before numeric use.
     */
    private int finish;
    private String result;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public int getFinish() {
        return finish;
    }

    public String getResult() {
        return result;
    }
}
