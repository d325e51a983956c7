/*
 * Serializable holder for two integer counts, mnzt and lnzt. Each plain getter and setter stores
 * and returns its value unchanged, and both read 0 until set.
 */
package com.jallerex.libcore.model.exercise;

import java.io.Serializable;

public class MyCollectionNumBean implements Serializable {

    private int mnzt;
    private int lnzt;

    public int getMnzt() {
        return mnzt;
    }

    public void setMnzt(int mnzt) {
        this.mnzt = mnzt;
    }

    public int getLnzt() {
        return lnzt;
    }

    public void setLnzt(int lnzt) {
        this.lnzt = lnzt;
    }
}
