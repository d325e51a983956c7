/*
 * Serializable data bean for playing one course lesson: video id and playAuth, lesson and study
 * log ids, int settings, course text, and lists of CourseLessonList and CourseChapterList. All of
 * these sit behind plain getters and setters that store values unchanged. Compared with
 * ClassVedioPlayerBean, it has no classroom id or course list, keeps courseId as a String and adds
 * newDuration.
 */
package com.jallerex.libcore.model.player;

import java.io.Serializable;
import java.util.List;

public class VedioPlayerBean implements Serializable {

    private int status;
    private String videoId;
    private String playAuth;
    /**
     * playDuration is an int while newDuration below is a long; the bean neither converts between
     * them nor keeps them in step, so each is set separately.
     */
    private int playDuration;
    private int studyLogId;
    private int lessonId;
    private int drag;
    private int questionNum;
    private int doubleSpeed;
    /**
     * courseId is a String that stays null until set, unlike the int in ClassVedioPlayerBean,
     * which reads 0; Integer.parseInt on an unset value therefore throws NumberFormatException.
     */
    private String courseId;
    private String courseBrief;
    /**
     * Both list fields keep the caller's reference and are null until set; serializing the bean
     * also needs those lists and their elements to be serializable.
     */
    private List<CourseLessonList> courseLessonList;
    private String courseTitle;
    private String cover;
    private String lessonTitle;
    private List<CourseChapterList> courseChapterList;
    /**
     * newDuration reads 0 until set; as a long, it can hold values beyond the int range that
     * limits playDuration.
     */
    private long newDuration;

    public String getCourseBrief() {
        return courseBrief;
    }

    public void setCourseBrief(String courseBrief) {
        this.courseBrief = courseBrief;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public List<CourseLessonList> getCourseLessonList() {
        return courseLessonList;
    }

    public void setCourseLessonList(List<CourseLessonList> courseLessonList) {
        this.courseLessonList = courseLessonList;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getDoubleSpeed() {
        return doubleSpeed;
    }

    public void setDoubleSpeed(int doubleSpeed) {
        this.doubleSpeed = doubleSpeed;
    }

    public int getDrag() {
        return drag;
    }

    public void setDrag(int drag) {
        this.drag = drag;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStudyLogId() {
        return studyLogId;
    }

    public void setStudyLogId(int studyLogId) {
        this.studyLogId = studyLogId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public List<CourseChapterList> getCourseChapterList() {
        return courseChapterList;
    }

    public void setCourseChapterList(List<CourseChapterList> courseChapterList) {
        this.courseChapterList = courseChapterList;
    }

    public long getNewDuration() {
        return newDuration;
    }

    public void setNewDuration(long newDuration) {
        this.newDuration = newDuration;
    }
}
