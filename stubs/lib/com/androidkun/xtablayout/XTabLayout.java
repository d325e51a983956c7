// Stand-in for XTabLayout 1.1.x (com.androidkun): material's TabLayout, whose setupWithViewPager the app
// calls. Layouts use TabLayout's attributes (tabMode, tabIndicatorColor, ...), not the xTab* ones.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
