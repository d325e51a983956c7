/*
 * Checks that the course player screen follows connectivity changes. The helper sets Robolectric's
 * active network, sends the connectivity broadcast and runs the main looper, and the test then
 * reads the player's connection flag and the toasts. Losing the network must show the expected
 * toast and clear the flag. Regaining a mobile connection must set the flag again without adding a
 * toast.
 */
package com.jallerex.libcore.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.module.palyer.activity.CoursePalyerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class NetBroadcastReceiverTest extends AppTestCase {

    /** The system's report of a new network state. */
    private static void networkChanged(NetworkInfo active) {
        Context app = RuntimeEnvironment.getApplication();
        // The active network is set before the broadcast because receivers read the
        // ConnectivityManager state when the broadcast arrives; passing null leaves no active
        // network, which is how a lost connection is reported.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast delivery is posted to the main looper, so without this idle the assertions
        // that follow would still see the old state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lostNetworkIsReportedOnTheScreen() {
        login();
        PathRouter.route2CoursePalyer("104", "工程法规入门", "10411", 1, "0");
        CoursePalyerActivity player = launch(nextStarted());
        assertTrue(player.isNetConnect());

        networkChanged(null);
        assertEquals("请检查网络是否连接", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isNetConnect());

        // The count taken here lets the last assertion prove that reconnecting adds no toast.
        int toasts = ShadowToast.shownToastCount();
        networkChanged(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(player.isNetConnect());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
