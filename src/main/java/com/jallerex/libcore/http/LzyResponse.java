/*
 * Generic serializable envelope holding a numeric code, a message and a typed payload; toString
 * prints them on separate indented lines.
 */
package com.jallerex.libcore.http;

import java.io.Serializable;

/**
 * 基础响应实体
 */
public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int code;

    public String msg;

    public T data;

    @Override
    public String toString() {
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
