/*
 * Carries one course entry of a study plan as plain mutable state, with a getter and setter per
 * field and no logic of its own. A caller or parser fills it and other code reads it back. Because
 * it implements Serializable, Java serialization of an instance succeeds only if every value held
 * in its Object-typed fields is serializable too.
 */
package com.jallerex.libcore.model.study;

import java.io.Serializable;

public class MyStudyPlanCourseBean  implements Serializable {
    private int    id;
    private  String title;
    /**
     * Typed as Object, so whatever runtime type is assigned is kept unchanged. Code reading it
     * must check or cast the type itself.
     */
    private Object teacherId;
    private String teacherName;
    private String smallPicture;
    private int lessonNum;
    /**
     * Like teacherId, the result, questionNum, updateTime, rate and finish fields accept any
     * value. A non-serializable value in any of them makes serializing the whole bean throw
     * NotSerializableException.
     */
    private Object result;
    private Object questionNum;
    private Object updateTime;
    private Object rate;
    private Object finish;
    private String lastLesson;
    private int percent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Object teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public int getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(int lessonNum) {
        this.lessonNum = lessonNum;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(Object questionNum) {
        this.questionNum = questionNum;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getRate() {
        return rate;
    }

    public void setRate(Object rate) {
        this.rate = rate;
    }

    public Object getFinish() {
        return finish;
    }

    public void setFinish(Object finish) {
        this.finish = finish;
    }

    public String getLastLesson() {
        return lastLesson;
    }

    public void setLastLesson(String lastLesson) {
        this.lastLesson = lastLesson;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
