/*
 * One home carousel slide: picture, name and target url, all read-only strings that stay null when
 * absent.
 */
package com.jallerex.libcore.model.home;

import java.io.Serializable;

/**
 * 首页轮播
 */
public class HomeBannerListBean implements Serializable {

    private String pic;
    private String name;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
