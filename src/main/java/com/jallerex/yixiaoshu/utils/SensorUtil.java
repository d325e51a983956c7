/*
 * Reads and writes the system auto-rotate setting Settings.System.ACCELEROMETER_ROTATION, where 1
 * means on and 0 off; writing requires the app to hold WRITE_SETTINGS access.
 */
package com.jallerex.yixiaoshu.utils;

import android.content.Context;
import android.provider.Settings;

public class SensorUtil {
    public static void openSensor(Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
    }
    public static void closeSensor(Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
    }
    /**
     * Returns 0 when the setting does not exist, so a missing setting reads the same as rotation
     * off.
     */
    public static int getSensorState(Context context) {
        try {
            int mode = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            return mode;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * True only for a stored value of 1; any other value gives false.
     */
    public static boolean isOpenSensor(Context context) {
        boolean value = false;
        int sensorState = getSensorState(context);
        if (sensorState == 1) {
            value = true;
        } else if (getSensorState(context) == 0) {
            value = false;
        }
        return value;
    }
}
