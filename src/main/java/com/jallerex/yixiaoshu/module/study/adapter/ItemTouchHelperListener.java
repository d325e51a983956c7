/*
 * Callback through which a drag handler asks an adapter to move a row between positions.
 */
package com.jallerex.yixiaoshu.module.study.adapter;

public interface ItemTouchHelperListener {
    /**
     * 交换位置
     */
    void onItemMove(int fromPosition, int toPosition);
}
