/*
 * One home menu button: a name, picture and url, plus an int type.
 */
package com.jallerex.libcore.model.home;

import java.io.Serializable;

/**
 * 首页菜单按钮
 */
public class HomeMenuButtonListBean implements Serializable {

    private String name;
    private String pic;
    private String url;
    private int type;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    /**
     * type is the only writable field, so it can be changed after the button is built while name,
     * pic and url stay fixed.
     */
    public void setType(int type) {
        this.type = type;
    }
}
