/*
 * Holds only the id of a learning record, read-only, 0 when absent.
 */
package com.jallerex.libcore.model.player;

import java.io.Serializable;

/**
 * 重播生成的学习记录
 */
public class ReplayBean implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}
