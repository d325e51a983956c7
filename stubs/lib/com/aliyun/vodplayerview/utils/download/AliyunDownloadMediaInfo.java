// Stand-in for the Aliyun vodplayerview demo module as changed by the app
// (com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo): one download record, with the
// app's class/course/lesson ids and names. Sorting orders by course id, then lesson id, so the items
// of one course come together.
package com.aliyun.vodplayerview.utils.download;

import com.aliyun.player.source.VidAuth;

public class AliyunDownloadMediaInfo implements Comparable<AliyunDownloadMediaInfo> {

    /** Prepare: prepared, not started; Wait: queued; Start: downloading. */
    public enum Status {
        Prepare, Wait, Start, Stop, Complete, Error
    }

    private String vid;
    private String title;
    private String coverUrl;
    private String mClassId;
    private String mCourseId;
    private String mLessonId;
    private String courseName;
    private String lessonIdName;
    private Status status = Status.Prepare;
    private int progress;
    private long size;
    private String savePath;
    private VidAuth vidAuth;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getmClassId() {
        return mClassId;
    }

    public void setmClassId(String mClassId) {
        this.mClassId = mClassId;
    }

    public String getmCourseId() {
        return mCourseId;
    }

    public void setmCourseId(String mCourseId) {
        this.mCourseId = mCourseId;
    }

    public String getmLessonId() {
        return mLessonId;
    }

    public void setmLessonId(String mLessonId) {
        this.mLessonId = mLessonId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getLessonIdName() {
        return lessonIdName;
    }

    public void setLessonIdName(String lessonIdName) {
        this.lessonIdName = lessonIdName;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /** Percent, 0..100. */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** Bytes. */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /** Null for a record read back from the database: the play auth is not stored. */
    public VidAuth getVidAuth() {
        return vidAuth;
    }

    public void setVidAuth(VidAuth vidAuth) {
        this.vidAuth = vidAuth;
    }

    @Override
    public int compareTo(AliyunDownloadMediaInfo o) {
        int c = compareIds(mCourseId, o.mCourseId);
        return c != 0 ? c : compareIds(mLessonId, o.mLessonId);
    }

    /** Numeric ids compare as numbers, others as text; null comes first. */
    private static int compareIds(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    @Override
    public String toString() {
        return "AliyunDownloadMediaInfo{vid='" + vid + "', title='" + title + "', classId='" + mClassId
                + "', courseId='" + mCourseId + "', lessonId='" + mLessonId + "', courseName='" + courseName
                + "', lessonName='" + lessonIdName + "', status=" + status + ", progress=" + progress
                + ", size=" + size + ", savePath='" + savePath + "'}";
    }
}
