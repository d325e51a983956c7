/*
 * Holds one course entry of a user's course list as serializable mutable state, with a getter and
 * setter per field. id, result and percent are kept as Strings, so any numeric use needs a parse
 * by the caller.
 */
package com.jallerex.libcore.model.user;

import java.io.Serializable;

public class UserCourseListBean  implements Serializable {

/**
 * id	课程ID
 * title	课程标题
 * smallPicture	课程小封面
 * lessonNum	小节数量
 * result	正确率
 * questionNum	做题数量
 * finish	完成情况
 * lastLesson	最新小节
 * percent	完成百分比
 */

    private String id;
    private String title;
    private String smallPicture;
    private int lessonNum;
    private String result;
    private int questionNum;
    /**
     * Starts at 2, so an instance built with the default constructor reports 2 until setFinish
     * runs. Gson calls that no-argument constructor when present, so it also leaves 2 in place
     * when the JSON has no finish key.
     */
    private int finish = 2;
    private String lastLesson;
    private String percent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public String getLastLesson() {
        return lastLesson;
    }

    public void setLastLesson(String lastLesson) {
        this.lastLesson = lastLesson;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
