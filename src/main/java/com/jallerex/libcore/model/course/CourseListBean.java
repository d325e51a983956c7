/*
 * One page of course results: the records on this page and the total count, built on the same item
 * type as the class list page.
 */
package com.jallerex.libcore.model.course;

import com.jallerex.libcore.model.home.CourseOrClassListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程分页列表
 */
public class CourseListBean implements Serializable {

    private List<CourseOrClassListBean> records;
    private int total;

    public List<CourseOrClassListBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
