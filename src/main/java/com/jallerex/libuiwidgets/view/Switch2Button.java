package com.jallerex.libuiwidgets.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只显示状态的开关：the state is set by the code (setChecked) and a tap does not toggle it.
 * It is not clickable, so taps go to the view laid under it (e.g. the reminder label in
 * StudyPlanFragment, which asks the server first and then sets the state).
 */
public class Switch2Button extends SwitchButton {

    public Switch2Button(Context context) {
        this(context, null);
    }

    public Switch2Button(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Switch2Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(false);
    }
}
