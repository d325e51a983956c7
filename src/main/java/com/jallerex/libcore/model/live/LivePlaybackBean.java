/*
 * One live replay: its own id, the id of the live session it belongs to, a title, and media id,
 * play auth and play url strings for starting playback.
 */
package com.jallerex.libcore.model.live;

import java.io.Serializable;

/**
 * 直播回放
 */
public class LivePlaybackBean implements Serializable {

    /**
     * id and liveId are separate values: id names this replay, liveId the live session.
     */
    private int id;
    private int liveId;
    private String title;
    private String mediaId;
    private String playAuth;
    private String playUrl;

    public int getId() {
        return id;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getTitle() {
        return title;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
