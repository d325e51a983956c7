/*
 * Not a copy of a library class: starts the local backend, points ApiConst.BASE_URL at it, then
 * opens the launcher activity and at most two further started activities, waiting up to five
 * seconds for each.
 */
package com.jallerex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jallerex.host.backend.BackendServer;
import com.jallerex.libcore.api.ApiConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * README's start command: boots the app in Robolectric (the host that plays the phone) from its
 * manifest, against the backend replacement on a loopback port, opens the launcher activity and
 * prints each screen it reaches. Run with: mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        ApiConst.BASE_URL = backend.url();
        System.out.println("backend replacement at " + backend.url());
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Intent next = launcher;
            for (int screens = 0; next != null && screens < 3; screens++) {
                Activity screen = open(next);
                System.out.println("screen: " + screen.getClass().getName());
                next = waitForNext(5000);
            }
        } finally {
            backend.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent waitForNext(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
