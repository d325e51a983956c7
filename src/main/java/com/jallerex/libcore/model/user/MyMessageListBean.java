/*
 * One user message: title, content, send time, a data string and a readFlag int.
 */
package com.jallerex.libcore.model.user;

import java.io.Serializable;

/**
 * 消息
 */
public class MyMessageListBean implements Serializable {

    private String title;
    private String content;
    private String sendTime;
    /**
     * data is raw JSON text, so msgId or detailUrl can be read only after parsing it, and it is
     * null when absent.
     */
    private String data; //JSON 文本 {"msgId":..,"detailUrl":..}
    private int readFlag;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getData() {
        return data;
    }

    public int getReadFlag() {
        return readFlag;
    }

    /**
     * readFlag is the only writable field, so a message can be marked read locally without
     * touching the rest.
     */
    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }
}
