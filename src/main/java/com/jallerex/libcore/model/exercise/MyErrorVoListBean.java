/*
 * Mutable per-course record that pairs a course id and name with four integer totals, each behind
 * a plain getter and setter with no validation. Unlike MyCollectionNumBean and
 * SpecialPracticeBean, it does not implement Serializable, so Java serialization of it throws
 * NotSerializableException.
 */
package com.jallerex.libcore.model.exercise;

public class MyErrorVoListBean {

    private int courseId;
    /**
     * amount and the three other totals are stored independently, nothing here keeps them
     * consistent with one another, and every one reads 0 until set.
     */
    private int amount;
    private int lnAmount;
    private int lxAmount;
    private int mnAmount;
    private String courseName;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getLnAmount() {
        return lnAmount;
    }

    public void setLnAmount(int lnAmount) {
        this.lnAmount = lnAmount;
    }

    public int getLxAmount() {
        return lxAmount;
    }

    public void setLxAmount(int lxAmount) {
        this.lxAmount = lxAmount;
    }

    public int getMnAmount() {
        return mnAmount;
    }

    public void setMnAmount(int mnAmount) {
        this.mnAmount = mnAmount;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
