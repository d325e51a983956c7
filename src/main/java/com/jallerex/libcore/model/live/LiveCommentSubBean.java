/*
 * One reply under a live comment: the replying user's name and the reply text, both read-only.
 */
package com.jallerex.libcore.model.live;

import java.io.Serializable;

/**
 * 评论回复
 */
public class LiveCommentSubBean implements Serializable {

    private String userName;
    private String content;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }
}
