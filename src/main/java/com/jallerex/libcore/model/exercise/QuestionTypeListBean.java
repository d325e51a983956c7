/*
 * One question type for special practice: an id and a name, both writable here, plus a check flag
 * for selection.
 */
package com.jallerex.libcore.model.exercise;

import java.io.Serializable;

/**
 * 专项练习题型
 */
public class QuestionTypeListBean implements Serializable {

    private int id;
    private String name;
    /**
     * check defaults to false, so a newly built item starts unselected until setCheck is called.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
