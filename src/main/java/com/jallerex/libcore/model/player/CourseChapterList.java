/*
 * A chapter on the player page: its title, its lessons as CourseLessonList items, and a packUp
 * flag.
 */
package com.jallerex.libcore.model.player;

import java.io.Serializable;
import java.util.List;

/**
 * 播放页章节
 */
public class CourseChapterList implements Serializable {

    private String title;
    private List<CourseLessonList> courseLessonList;
    /**
     * packUp is the only writable field and starts false; setPackUp changes only this flag, not
     * the lesson list.
     */
    private boolean packUp;

    public String getTitle() {
        return title;
    }

    public List<CourseLessonList> getCourseLessonList() {
        return courseLessonList;
    }

    public boolean isPackUp() {
        return packUp;
    }

    public void setPackUp(boolean packUp) {
        this.packUp = packUp;
    }
}
