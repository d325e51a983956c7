/*
 * One tab on the discover page, given by a string id and a display name, both read-only.
 */
package com.jallerex.libcore.model.findout;

import java.io.Serializable;

/**
 * 发现页签
 */
public class FindOutIndexBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
