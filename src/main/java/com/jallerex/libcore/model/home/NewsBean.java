/*
 * One news item, just a title and a url, both read-only strings.
 */
package com.jallerex.libcore.model.home;

import java.io.Serializable;

/**
 * 资讯
 */
public class NewsBean implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
