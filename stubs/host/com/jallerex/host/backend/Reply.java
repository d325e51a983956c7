package com.jallerex.host.backend;

/**
 * A body written as it is, without the {code, msg, data} envelope (the flat OAuth token reply).
 */
public class Reply {
    public final int status;
    public final Object body;

    public Reply(int status, Object body) {
        this.status = status;
        this.body = body;
    }
}
