package com.jallerex.libcore.model;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区三级树
 */
public class CityBean implements Serializable {

    private int id;
    private String name;
    private List<CityBean> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    /**
     * 选择器显示的文字
     */
    public String getPickerViewText() {
        return name;
    }
}
