/*
 * Serializable data bean for playing one lesson of a course inside a classroom. It holds the video
 * id and playAuth, ids for the lesson, study log and classroom, several int settings, course text
 * fields, and lists of CourseLessonList, CourseChapterList and CourseList. It shares most fields
 * with VedioPlayerBean but stores courseId as an int and adds classroomId and courseList. Every
 * getter and setter passes values through unchanged, with no checks.
 */
package com.jallerex.libcore.model.player;

import java.io.Serializable;
import java.util.List;

public class ClassVedioPlayerBean implements Serializable {

    /**
     * status, drag, doubleSpeed and questionNum are plain ints with no range checks, and each
     * reads 0 until set.
     */
    private int status;
    private String videoId;
    private String playAuth;
    private int playDuration;
    private int studyLogId;
    private int lessonId;
    private int drag;
    private int questionNum;
    private int doubleSpeed;
    /**
     * courseId is an int here but a String in VedioPlayerBean, so moving a value between the two
     * beans needs String.valueOf in one direction and Integer.parseInt in the other.
     */
    private int courseId;
    private String courseBrief;
    /**
     * The three list fields hold the caller's list by reference and stay null until set;
     * serializing this bean also requires those lists and their elements to be serializable.
     */
    private List<CourseLessonList> courseLessonList;
    private String courseTitle;
    private String cover;
    private String lessonTitle;
    /**
     * classroomId defaults to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int classroomId;
    private List<CourseList> courseList;
    private List<CourseChapterList> courseChapterList;

    public String getCourseBrief() {
        return courseBrief;
    }

    public void setCourseBrief(String courseBrief) {
        this.courseBrief = courseBrief;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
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

    public int getClassroomId() {
        return classroomId;
    }

    public void setClassroomId(int classroomId) {
        this.classroomId = classroomId;
    }

    public List<CourseList> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseList> courseList) {
        this.courseList = courseList;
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
}
