/*
 * One page of class results: the records on this page and the total count, built on the item type
 * that course lists also use.
 */
package com.jallerex.libcore.model.classes;

import com.jallerex.libcore.model.home.CourseOrClassListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 班级分页列表
 */
public class HomeClassListBean implements Serializable {

    private List<CourseOrClassListBean> records;
    private int total;

    public List<CourseOrClassListBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
