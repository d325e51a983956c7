/*
 * One page of results whose records are of the caller's chosen type T.
 */
package com.jallerex.libcore.model;

import java.io.Serializable;

/**
 * 分页列表
 */
public class ListBaseBean<T> implements Serializable {

    private T records;

    public T getRecords() {
        return records;
    }
}
