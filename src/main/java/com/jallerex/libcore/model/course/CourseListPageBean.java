/*
 * Describes one tab of the course list: its display name plus category id, order and type strings.
 * Each field has a getter and a setter and starts as null.
 */
package com.jallerex.libcore.model.course;

import java.io.Serializable;

/**
 * 课程列表页签 (本地)
 */
public class CourseListPageBean implements Serializable {

    private String name;
    private String categoryId;
    private String order;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
