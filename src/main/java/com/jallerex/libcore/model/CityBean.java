/*
 * A node in a province, city and district tree: an id, a name and child nodes of the same type,
 * with the name used as the text a picker shows.
 */
package com.jallerex.libcore.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区三级树
 */
public class CityBean implements Serializable, IPickerViewData {

    private int id;
    private String name;
    private List<CityBean> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CityBean> getChildren() {
        return children;
    }

    /**
     * 选择器显示的文字
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
