// Stand-in for the Aliyun player SDK 5.4.x (com.aliyun.player.bean.ErrorCode): the codes the app
// compares with, and the ones the stand-ins report. The numbers are this stand-in's own.
package com.aliyun.player.bean;

public enum ErrorCode {
    /** The server refused the request for an unknown reason (the app fetches a new play auth). */
    ERROR_SERVER_POP_UNKNOWN(0x20030000),
    /** The play auth has expired (the app fetches a new one and prepares again). */
    ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME(0x20020000),
    /** The source is missing: no vid, no play auth, or no local file. */
    ERROR_DATASOURCE_EMPTY(0x20010001),
    /** Anything else, e.g. a file that could not be written. */
    ERROR_UNKNOWN(0x20000000);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
