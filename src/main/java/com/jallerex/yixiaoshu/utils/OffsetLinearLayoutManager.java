package com.jallerex.yixiaoshu.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * LinearLayoutManager whose computeVerticalScrollOffset is the real scrolled distance in pixels
 * for rows of different heights: the height of each laid-out row is remembered, and the offset
 * is the height of the rows above the first visible one minus how far that row is cut off.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {
    private final Map<Integer, Integer> heightMap = new HashMap<>();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null) {
                heightMap.put(getPosition(view), view.getHeight());
            }
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                heightMap.put(getPosition(child), child.getHeight());
            }
        }
        int firstVisiblePosition = findFirstVisibleItemPosition();
        View firstVisibleView = findViewByPosition(firstVisiblePosition);
        if (firstVisibleView == null) {
            return 0;
        }
        int offsetY = -(int) firstVisibleView.getY();
        for (int i = 0; i < firstVisiblePosition; i++) {
            Integer height = heightMap.get(i);
            offsetY += height == null ? 0 : height;
        }
        return offsetY;
    }
}
