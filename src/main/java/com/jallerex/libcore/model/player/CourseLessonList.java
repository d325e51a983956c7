/*
 * One lesson in a player chapter: id, title, cover, int free and learnRecordStatus codes, and a
 * rate kept as a String.
 */
package com.jallerex.libcore.model.player;

import java.io.Serializable;

/**
 * 播放页小节
 */
public class CourseLessonList implements Serializable {

    private int id;
    private String title;
    private String cover;
    /**
     * free and learnRecordStatus are bare int codes with no meaning defined here, and rate needs
     * parsing before arithmetic.
     */
    private int free;
    private int learnRecordStatus;
    private String rate;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getFree() {
        return free;
    }

    public int getLearnRecordStatus() {
        return learnRecordStatus;
    }

    public String getRate() {
        return rate;
    }
}
