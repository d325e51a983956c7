/*
 * A filter sub-category: an int id and a display name, read through getters only.
 */
package com.jallerex.libcore.model.course;

import java.io.Serializable;

/**
 * 筛选子分类
 */
public class CourseFiltrateChildrenBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
