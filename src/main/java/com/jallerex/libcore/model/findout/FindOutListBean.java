/*
 * Wraps one page of discover articles as a records list; each RecordsBean gives an article's
 * title, thumbnail, url, creation time string and an int promoted flag, all read-only.
 */
package com.jallerex.libcore.model.findout;

import java.io.Serializable;
import java.util.List;

/**
 * 发现文章分页
 */
public class FindOutListBean implements Serializable {

    /**
     * Stays null if never assigned, so check it before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {

        private String title;
        private String thumb;
        private String url;
        private String createTime;
        /**
         * promoted is a bare int; the class attaches no meaning to its values.
         */
        private int promoted;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPromoted() {
            return promoted;
        }
    }
}
