/*
 * Holds the home recommendation data in two lists: scrolling category shortcuts as
 * ScrollCategoryBean, and category sections as CategoryListBean, each section carrying its own
 * list of CourseOrClassListBean cards. Both top-level lists stay null until assigned, so reaching
 * a card means checking the section list and then its course list.
 */
package com.jallerex.libcore.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 首页推荐
 */
public class HomeChildIndexBean implements Serializable {

    private List<ScrollCategoryBean> scrollCategory;
    private List<CategoryListBean> categoryList;

    public List<ScrollCategoryBean> getScrollCategory() {
        return scrollCategory;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    /**
     * A category section; only its course list is writable, so the cards under a section can be
     * replaced while id, name and jumpType stay as received.
     */
    public static class CategoryListBean implements Serializable {

        private String id;
        private String name;
        /**
         * jumpType is a String code; the class defines no values for it.
         */
        private String jumpType;
        private List<CourseOrClassListBean> courseList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getJumpType() {
            return jumpType;
        }

        public List<CourseOrClassListBean> getCourseList() {
            return courseList;
        }

        /**
         * Stores the given list reference itself, not a copy, so later changes to that list show
         * through getCourseList.
         */
        public void setCourseList(List<CourseOrClassListBean> courseList) {
            this.courseList = courseList;
        }
    }

    /**
     * A scrolling category shortcut with id, name, icon and a jumpType string, all read-only.
     */
    public static class ScrollCategoryBean implements Serializable {

        private String id;
        private String name;
        private String icon;
        private String jumpType;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getJumpType() {
            return jumpType;
        }
    }
}
