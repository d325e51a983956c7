/*
 * One live-stream comment: author name, avatar, content and time, its replies as a list of
 * LiveCommentSubBean, and an expand flag.
 */
package com.jallerex.libcore.model.live;

import java.io.Serializable;
import java.util.List;

/**
 * 直播评论
 */
public class LiveCommentBean implements Serializable {

    private int id;
    private String userName;
    private String avatar;
    private String content;
    private String createTime;
    /**
     * Stays null when absent, so check it before reading replies.
     */
    private List<LiveCommentSubBean> liveCommentList;
    /**
     * expand is the only writable field and starts false; setExpand touches nothing but this flag.
     */
    private boolean expand;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<LiveCommentSubBean> getLiveCommentList() {
        return liveCommentList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
