/*
 * A category with a string id and a display name, read through getters only.
 */
package com.jallerex.libcore.model.classify;

import java.io.Serializable;

/**
 * 分类
 */
public class ClassifyHomeBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
