// Stand-in for the Aliyun vodplayerview demo module
// (com.aliyun.vodplayerview.view.gesturedialog.BrightnessDialog): reads the brightness of an
// activity's window, 0..255.
package com.aliyun.vodplayerview.view.gesturedialog;

import android.app.Activity;
import android.provider.Settings;

public class BrightnessDialog {

    /**
     * The window's own brightness scaled to 0..255, or the system brightness when the window
     * follows the system (screenBrightness < 0).
     */
    public static int getActivityBrightness(Activity activity) {
        float b = activity.getWindow().getAttributes().screenBrightness;
        if (b < 0) {
            return Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, 255);
        }
        return (int) (b * 255);
    }
}
