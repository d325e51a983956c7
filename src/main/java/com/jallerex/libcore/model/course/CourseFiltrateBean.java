/*
 * A filter category with an int id, a name and its sub-categories, each a
 * CourseFiltrateChildrenBean.
 */
package com.jallerex.libcore.model.course;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选分类
 */
public class CourseFiltrateBean implements Serializable {

    private int id;
    private String name;
    private List<CourseFiltrateChildrenBean> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CourseFiltrateChildrenBean> getChildren() {
        return children;
    }
}
