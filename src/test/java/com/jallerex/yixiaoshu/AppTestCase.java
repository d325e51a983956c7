package com.jallerex.yixiaoshu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallerex.host.backend.BackendServer;
import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.model.home.CourseOrClassListBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.module.account.activity.LoginActivity;
import com.jallerex.yixiaoshu.module.main.activity.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test runs the app as its Application starts it, against the backend replacement on a
 * loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // ButterKnife's click guard is static: a test that ended right after a tap leaves it shut.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        backend = BackendServer.start();
        ApiConst.BASE_URL = backend.url();
    }

    @After
    public void stopBackend() throws Exception {
        // Runs what the test left posted, such as ButterKnife re-enabling clicks after a tap.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        // What the test left under way (replies, timers) ends with it: the next test has another app.
        Schedulers.shutdown();
        Schedulers.start();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // FileProvider keeps the folders of the first app that asked; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // ARouter's state is static and outlives the test's Application; destroy resets it in debug mode.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Idles the main looper until the condition holds: network replies come from io threads. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30_000;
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

    /** Seed users of stubs/host-resources/backend/seed.json. */
    protected static final String PHONE = "13800000001", PASSWORD = "123456";

    /**
     * Logs a user in as the app does: the login screen, account and password, confirm. Returns
     * once the session is stored; the screens it started are consumed.
     */
    protected static void login(String phone, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.cet_account_phone_number)).setText(phone);
        ((EditText) screen.findViewById(R.id.cet_account_phone_password)).setText(password);
        screen.findViewById(R.id.tv_btn_account_phone_comfirm).performClick();
        waitFor(() -> "1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN")) && screen.isFinishing());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the login started
        }
    }

    protected static void login() {
        login(PHONE, PASSWORD);
    }

    /** A tap as a user makes it: ButterKnife's click guard lets the next tap through once the main looper has run. */
    /** Pulls the refresh layout up from its bottom edge, as a user asks for the next page. */
    protected static void pullUp(View layout) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - 60, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the screen's view with this id (see tap(View)). */
    protected static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Types the text into the screen's text box with this id. */
    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the TextView with this id under the view. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the screen's TextView with this id. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row the list shows at the position, laid out as on screen. */
    protected static View laidOutRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at this position, scrolled into view as a user would. */
    protected static View scrolledRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view under root (itself included) that shows exactly this text, or null. */
    protected static View byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The titles of the courses or classes a list holds. */
    @SuppressWarnings("unchecked")
    protected static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (CourseOrClassListBean b : ((BaseQuickAdapter<CourseOrClassListBean, ?>) list.getAdapter()).getData()) {
            out.add(b.getTitle());
        }
        return out;
    }

    /** The main screen as the app routes to it. */
    protected static MainActivity openMain() {
        PathRouter.route2Main();
        return launch(nextStarted());
    }

    /** The code the backend last sent to the phone for the purpose, once sent and the app told so. */
    protected static String smsCode(BackendState state, String phone, String purpose) {
        waitFor(() -> {
            synchronized (state) {
                return state.lastSms(phone, purpose) != null;
            }
        });
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("短信发送成功"));
        synchronized (state) {
            return state.lastSms(phone, purpose).code;
        }
    }

    /** The stored note with this text, or null. */
    protected static BackendState.Note noteByText(BackendState state, String text) {
        for (BackendState.Note n : state.notes) {
            if (n.title.equals(text)) {
                return n;
            }
        }
        return null;
    }
}
