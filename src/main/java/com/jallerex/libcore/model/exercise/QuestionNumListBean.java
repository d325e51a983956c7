/*
 * One selectable question-count option, with a display label, a string value and a check flag.
 */
package com.jallerex.libcore.model.exercise;

import java.io.Serializable;

/**
 * 专项练习题量选项
 */
public class QuestionNumListBean implements Serializable {

    private String label;
    private String value;
    private boolean check;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * check is the only writable field, so a screen can mark the chosen option while label and
     * value stay as received.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
