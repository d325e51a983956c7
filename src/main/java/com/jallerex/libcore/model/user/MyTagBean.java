/*
 * Holds only a user tag's id, read-only, 0 when absent.
 */
package com.jallerex.libcore.model.user;

import java.io.Serializable;

/**
 * 用户标签
 */
public class MyTagBean implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}
