// Stand-in for the Aliyun vodplayerview demo module (com.aliyun.vodplayerview.view.control.ControlView):
// the player's bottom control bar, a row of text buttons built in code by AliyunVodPlayerView.
package com.aliyun.vodplayerview.view.control;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

public class ControlView extends LinearLayout {

    /** The "更多" button of the player was tapped. */
    public interface OnShowMoreClickListener {
        void showMore();
    }

    public ControlView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
    }
}
