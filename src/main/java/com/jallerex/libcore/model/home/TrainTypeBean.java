/*
 * One certification category with a code and a name, plus a select flag.
 */
package com.jallerex.libcore.model.home;

import java.io.Serializable;

/**
 * 考证类别
 */
public class TrainTypeBean implements Serializable {

    private String code;
    private String name;
    /**
     * select defaults to false and is the only field with a setter, so selection changes leave
     * code and name untouched.
     */
    private boolean select;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
