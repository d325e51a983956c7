package com.jallerex.libcore.model.home;

import java.io.Serializable;

/**
 * 考试安排
 */
public class HomeExamCalanderBean implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "HomeExamCalanderBean{title='" + title + '\''
                + ", url='" + url + '\''
                + '}';
    }
}
