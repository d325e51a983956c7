/*
 * Scrolls an expandable list to a given group and child by turning the pair into the flat row
 * position of the underlying list, which holds one row per group header plus the child rows of
 * each expanded group.
 */
package com.jallerex.yixiaoshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class AddressExpandableListView extends ExpandableListView {

    public AddressExpandableListView(Context context) {
        super(context);
    }

    public AddressExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AddressExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 滚动到扩展列表指定位置
     * @param groupPos 一级列表位置
     * @param childPos 二级列表位置
     */
    public void scroll(int groupPos, int childPos) {
        // Example: group 0 expanded with 3 children and group 1 collapsed, groupPos 2 counts 1+3+1
        // = 5 rows, adds 1 for group 2's own header, so childPos 0 scrolls to row 6; an adapter
        // must be set once any earlier group is expanded.
        int last = groupPos;
        int i;
        int x = 0;
        for (i = 0; i < last; ++i) {
            ++x;
            if (isGroupExpanded(i))
                x += getExpandableListAdapter().getChildrenCount(i);
        }
        x += 1;
        super.smoothScrollToPosition(x+childPos);    }
}
