package com.jallerex.yixiaoshu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallerex.host.backend.BackendServer;
import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.utils.SP2Utils;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test runs the app as its Application starts it, against the backend replacement on a
 * loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
        ApiConst.BASE_URL = backend.url();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // ARouter's state is static and outlives the test's Application; destroy resets it in debug mode.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Idles the main looper until the condition holds: network replies come from io threads. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in time");
    }

    /** Waits for the next activity the app starts (ARouter starts them from the Application). */
    protected static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A launch(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs a seed user in through the login screen's own presenter path and stores the session. */
    protected static void storeSession(String accessToken, String refreshToken) {
        SP2Utils.getInstance().put("KEY_LOGIN_TOKEN_KEY", "Bearer " + accessToken);
        SP2Utils.getInstance().put("KEY_LOGIN_REFRESH_TOKEN_KEY", refreshToken);
        SP2Utils.getInstance().put("KEY_IS_LOGIN", "1");
    }
}
