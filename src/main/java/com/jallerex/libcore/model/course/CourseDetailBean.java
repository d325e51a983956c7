/*
 * Holds one course in detail: title, picture, price, description, teacher, learner and lesson
 * counts, the user's purchase, collection and finish state, the last chapter and lesson learned,
 * and a chapter tree in which each chapter holds its lessons. Only the collection flag, the last
 * learned chapter and lesson, and each chapter's expanded state have setters, so these are the
 * values that can change in place after loading.
 */
package com.jallerex.libcore.model.course;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情
 */
public class CourseDetailBean implements Serializable {

    private String id;
    private String title;
    private String smallPicture;
    private String price; //0 = 免费
    private String about;
    private String teacherName;
    /**
     * Learner count is kept as text.
     */
    private String learnNum;
    private int lessonNum;
    private int bugFlag; //1 = 已购买
    /**
     * Held as a String, so checks compare text, unlike the int collectionStatus of
     * ClassOfflineClassesBean.
     */
    private String collectionFlag; //"1" = 已收藏
    private int finish;
    private int lastLearnChapter;
    private int lastLearnLesson;
    private List<ChapterListBean> chapterList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public String getPrice() {
        return price;
    }

    public String getAbout() {
        return about;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getLearnNum() {
        return learnNum;
    }

    public int getLessonNum() {
        return lessonNum;
    }

    public int getBugFlag() {
        return bugFlag;
    }

    public String getCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(String collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public int getFinish() {
        return finish;
    }

    public int getLastLearnChapter() {
        return lastLearnChapter;
    }

    public void setLastLearnChapter(int lastLearnChapter) {
        this.lastLearnChapter = lastLearnChapter;
    }

    public int getLastLearnLesson() {
        return lastLearnLesson;
    }

    public void setLastLearnLesson(int lastLearnLesson) {
        this.lastLearnLesson = lastLearnLesson;
    }

    public List<ChapterListBean> getChapterList() {
        return chapterList;
    }

    /**
     * One chapter of the course, holding its lessons in order, plus a flag the screen can toggle.
     */
    public static class ChapterListBean implements Serializable {

        private int id;
        private String title;
        private List<CourseLessonListBean> courseLessonList;
        private boolean packUp; //展开状态 (界面用)

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<CourseLessonListBean> getCourseLessonList() {
            return courseLessonList;
        }

        public boolean isPackUp() {
            return packUp;
        }

        public void setPackUp(boolean packUp) {
            this.packUp = packUp;
        }

        /**
         * One lesson: id, title, free flag, learning record status, progress rate as text and
         * length; read-only.
         */
        public static class CourseLessonListBean implements Serializable {

            private int id;
            private String title;
            private int free; //1 = 免费
            private int learnRecordStatus;
            private String rate;
            private long length; //秒

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getFree() {
                return free;
            }

            public int getLearnRecordStatus() {
                return learnRecordStatus;
            }

            public String getRate() {
                return rate;
            }

            /**
             * The value is in seconds, so 125 means two minutes and five seconds.
             */
            public long getLength() {
                return length;
            }
        }
    }
}
