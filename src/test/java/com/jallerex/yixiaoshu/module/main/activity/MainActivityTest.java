/*
 * Robolectric tests of the main screen, started the way the app's router starts it after a login.
 * They cover tab switching by bottom buttons, routes and EventBus bundles, the version check, push
 * tag registration, first-run storage setup and the double-back exit. The backend state is shared
 * with the running app, so tests change it inside a block synchronized on backend.state() before
 * the screen that reads it starts. startMain hands back the controller, so a test can deliver
 * later routes as new intents to the running activity.
 */
package com.jallerex.yixiaoshu.module.main.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libuiwidgets.widget.NoScrollViewPager;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragment;
import com.jallerex.yixiaoshu.module.home.fragment.HomeFragment;
import com.jallerex.yixiaoshu.module.user.fragment.UserMineFragment;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

    /**
     * The pager holds the five tab pages, and the bottom buttons switch between them.
     */
    private static NoScrollViewPager pager(MainActivity main) {
        return main.findViewById(R.id.qviewpager);
    }

    /** The main screen as the route the app uses starts it (after a login). */
    private static ActivityController<MainActivity> startMain() {
        // route2Main only starts the intent. nextStarted takes that intent so buildActivity
        // launches with exactly the extras the router set, and setup runs the activity through to
        // resume.
        login();
        PathRouter.route2Main();
        return Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
    }

    @Test
    public void mainOpensOnStudyAndBottomTabsSwitchPages() {
        MainActivity main = startMain().get();

        NoScrollViewPager pager = pager(main);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(5, tabs.getCount());
        // The asserts give the page order: 0 Home, 1 Study (the start page), 2 Live, 3 Course
        // (ExerciseFragment), 4 Me.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.btnStudy.isChecked());

        main.btnHome.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tabs.getItem(0) instanceof HomeFragment);
        main.btnCourse.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabs.getItem(3) instanceof ExerciseFragment);
        main.btnMe.performClick();
        assertEquals(4, pager.getCurrentItem());
        assertTrue(tabs.getItem(4) instanceof UserMineFragment);
        main.btnLive.performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void routeTypeAndEventsSwitchTabs() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        NoScrollViewPager pager = pager(main);

        // singleTask: a route to the running main screen arrives through onNewIntent
        PathRouter.route2Main(1);
        // route2Main(1) selects page 3 with the Course button checked, and the route without an
        // argument goes back to page 1.
        controller.newIntent(nextStarted());
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.btnCourse.isChecked());
        PathRouter.route2Main();
        controller.newIntent(nextStarted());
        assertEquals(1, pager.getCurrentItem());

        Bundle type = new Bundle();
        type.putInt("type", 0);
        // The pager is read straight after post, so the subscriber must handle the bundle on the
        // posting thread. An int "type" selects page 3, and a "MainActivity" string selects page
        // 1.
        EventBus.getDefault().post(type);
        assertEquals(3, pager.getCurrentItem());
        Bundle study = new Bundle();
        study.putString("MainActivity", "MainActivity");
        EventBus.getDefault().post(study);
        assertEquals(1, pager.getCurrentItem());

        // setBtnHome shows Home and keeps the page it left; the "action" event goes back to it
        main.btnMe.performClick();
        main.setBtnHome();
        assertEquals(0, pager.getCurrentItem());
        Bundle back = new Bundle();
        back.putString("action", "MainActivity");
        // The page left before setBtnHome was 4 (Me), so the event restores it and checks its
        // button.
        EventBus.getDefault().post(back);
        assertEquals(4, pager.getCurrentItem());
        assertTrue(main.btnMe.isChecked());
    }

    @Test
    public void newerForcedVersionOpensUpdaterThatDownloadsTheApk() throws Exception {
        byte[] apk = "apk bytes of version 2".getBytes("UTF-8");
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the download address; the server answers the one path with the APK bytes.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/app-2.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
        });
        files.start();
        try {
            BackendState.AppVersion v2 = new BackendState.AppVersion();
            v2.appVersion = "2";
            v2.versionName = "1.1.0";
            v2.description = "修复问题";
            v2.fileSize = "18.5";
            // With forceUpdate set to 1, the dialog cannot be cancelled and its negative button is
            // hidden, which the asserts below check.
            v2.forceUpdate = 1;
            v2.downloadAddress = "http://127.0.0.1:" + files.getAddress().getPort() + "/app-2.apk";
            // The app reads the same state object from its own threads, so the new version is
            // added under its lock.
            synchronized (backend.state()) {
                backend.state().appVersions.add(v2);
            }
            startMain();

            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().contains("修复问题"));
            assertFalse(shadowOf(dialog).isCancelable());
            assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The positive button downloads the file into the external cache dir under a fixed
            // name. It then starts an ACTION_VIEW intent with the package-archive type, and the
            // saved bytes must equal the served ones. The dialog stays up afterwards because a
            // forced update gives it no way to close.
            Intent install = nextStarted();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            Context app = RuntimeEnvironment.getApplication();
            File saved = new File(app.getExternalCacheDir(), "医小书.apk");
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
            assertTrue(dialog.isShowing());
        } finally {
            // Stopping with a delay of 0 in finally frees the port even when an assertion fails.
            files.stop(0);
        }
    }

    @Test
    public void sameVersionShowsNothingAndNewerOptionalCanBeCancelled() {
        startMain();
        // the backend's newest version is the installed one (seed: 1); MainActivity logs the reply
        waitFor(() -> ShadowLog.getLogsForTag("yixiaoshu").stream().anyMatch(l -> l.msg.startsWith("AppVersionBean")));
        // Waiting for the logged reply first makes the missing dialog a real result rather than a
        // check made before the version answer arrived.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        BackendState.AppVersion v2 = new BackendState.AppVersion();
        v2.appVersion = "2";
        v2.versionName = "1.1.0";
        v2.downloadAddress = "http://127.0.0.1:1/app-2.apk";
        synchronized (backend.state()) {
            backend.state().appVersions.add(v2);
        }
        // A fresh launch reads the backend again and now finds version 2 without forceUpdate, so
        // this time the dialog can be cancelled.
        PathRouter.route2Main();
        launch(nextStarted());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dismissal is queued on the main looper, so the looper must be idled before isShowing
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pushTagsOfTheUserAreRegisteredAfterStart() {
        login();
        synchronized (backend.state()) {
            // The user's tags are the int list [2]. After start they are stored as the string set
            // {"2"} under "tags", and the check polls because registration happens after the
            // activity is up.
            backend.state().userByName(PHONE).tags = Collections.singletonList(2);
        }
        PathRouter.route2Main();
        MainActivity main = launch(nextStarted());

        waitFor(() -> new HashSet<>(Collections.singletonList("2")).equals(main
                .getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getStringSet("tags", null)));
    }

    @Test
    public void firstRunSetsUpVideoStorageOnce() {
        Context app = RuntimeEnvironment.getApplication();
        // A download record of vid v-1 is seeded before the first start, so the test can see it
        // wiped.
        DatabaseManager.getInstance().createDataBase(app);
        AliyunDownloadMediaInfo old = new AliyunDownloadMediaInfo();
        old.setVid("v-1");
        old.setTitle("已下载的课时");
        DatabaseManager.getInstance().insert(old);

        ActivityController<MainActivity> controller = startMain();
        // Idling runs the first-run work posted after setup before the flag, the database and the
        // folder are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // the first run wipes the downloads of an earlier install, makes the save folder and marks it done
        assertTrue(SP2Utils.getInstance().getBoolean("isOneDataSQL", false));
        assertNull(DatabaseManager.getInstance().select("v-1"));
        assertTrue(new File(app.getExternalFilesDir(null), "yxs_save").isDirectory());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void backTwiceLeavesToTheLauncher() throws InterruptedException {
        MainActivity main = startMain().get();

        main.onBackPressed();
        // The first back press only shows the toast and starts nothing.
        assertEquals("再点击一次返回退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // a second back after the 1.5 s window only warns again (the window is wall-clock time)
        Thread.sleep(1600);
        main.onBackPressed();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // This press follows the previous one within the window, so it starts the launcher's home
        // intent (ACTION_MAIN with CATEGORY_HOME).
        main.onBackPressed();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
