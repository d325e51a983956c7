/*
 * One hot search word; content holds its text, read through a getter.
 */
package com.jallerex.libcore.model.course;

import java.io.Serializable;

/**
 * 搜索热词
 */
public class HotTableBean implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}
