// Stand-in for the Aliyun vodplayerview demo module (com.aliyun.vodplayerview.utils.FixedToastUtils):
// shows a short toast, one at a time.
package com.aliyun.vodplayerview.utils;

import android.content.Context;
import android.widget.Toast;

public class FixedToastUtils {
    private static Toast toast;

    public static void show(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
