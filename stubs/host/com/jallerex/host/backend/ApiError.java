package com.jallerex.host.backend;

/**
 * A failed call: the HTTP status, the envelope code and the message the app shows.
 */
public class ApiError extends Exception {
    public final int status;
    public final int code;

    public ApiError(int status, int code, String msg) {
        super(msg);
        this.status = status;
        this.code = code;
    }

    /** Bad input: HTTP 200, code 1 and a message. */
    public static ApiError bad(String msg) {
        return new ApiError(200, 1, msg);
    }
}
