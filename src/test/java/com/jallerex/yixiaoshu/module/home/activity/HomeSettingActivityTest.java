/*
 * Opens the settings screen through PathRouter.route2HomeSetting() and launches the activity from
 * the queued intent. The first test runs switches, cache, version check and logout in sequence on
 * one screen. After each step it checks SP2Utils, the cache directory or the backend session
 * state. Logout finishes the screen, so it comes last, followed by a fresh open. The second test,
 * with no login, checks the titles passed to the terms and about pages.
 */
package com.jallerex.yixiaoshu.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.R;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.module.account.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeSettingActivityTest extends AppTestCase {
    /**
     * Used by both tests, and again after logout to show that the switches persist.
     */
    private HomeSettingActivity open() {
        PathRouter.route2HomeSetting();
        return launch(nextStarted());
    }

    @Test
    public void switchesCacheVersionAndLogout() throws Exception {
        login();
        // A 4096-byte file in the app cache directory makes the size shown below read 4K.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.bin"))) {
            out.write(new byte[4096]);
        }
        HomeSettingActivity screen = open();
        // The stored phone number is shown with its middle digits masked.
        assertEquals("138****0001", ((TextView) screen.findViewById(com.jallerex.yixiaoshu.R.id.tv_phone)).getText().toString());

        // Switches are kept for the next visit.
        tap(screen.findViewById(com.jallerex.yixiaoshu.R.id.sb_pay));
        tap(screen.findViewById(com.jallerex.yixiaoshu.R.id.sb_is_3g_and_4g));
        // Two switches were tapped and now read true; sbIsNext was not tapped and reads false, so
        // each key follows only its own switch.
        assertTrue(SP2Utils.getInstance().getBoolean("sbPay"));
        assertFalse(SP2Utils.getInstance().getBoolean("sbIsNext"));
        assertTrue(SP2Utils.getInstance().getBoolean("sbIs3gAnd4g"));

        // Cache: shown, then cleared after confirming.
        TextView cache = screen.findViewById(com.jallerex.yixiaoshu.R.id.tv_case_num);
        assertEquals("4K", cache.getText().toString());
        tap(cache);
        // The confirm button's id comes from the imported libcore R. The screen's own ids are
        // qualified with the app's R.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.libcore_tv_my_hint_confirm));
        assertEquals("0K", cache.getText().toString());
        // The file itself is deleted, not only the shown size reset.
        assertFalse(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.bin").exists());

        // Version check: a newer version on the server offers the update.
        BackendState.AppVersion v = new BackendState.AppVersion();
        v.appVersion = "2";
        v.versionName = "1.1.0";
        v.description = "新版本";
        v.downloadAddress = "http://files.backend.local/app/app-2.apk";
        v.fileSize = "19M";
        backend.state().appVersions.add(v);
        tap(screen.findViewById(com.jallerex.yixiaoshu.R.id.tv_version_num));
        // The version check answers asynchronously, so the dialog is polled for and then dismissed
        // without updating.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Log out: the server session ends, the session and push alias are removed, login opens.
        String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
        tap(screen.findViewById(com.jallerex.yixiaoshu.R.id.btn_exit_login));
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", SP2Utils.getInstance().getString("KEY_IS_LOGIN"));
        assertFalse(SP2Utils.getInstance().contains("KEY_NICK_PHONE"));
        // Either outcome is accepted: the session may be gone entirely or kept but marked revoked.
        assertTrue(backend.state().sessionByAccess(token) == null || backend.state().sessionByAccess(token).revoked);
        // The push alias lives in its own preferences file, which must no longer hold the alias
        // key.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                .contains("alias"));
        assertTrue(screen.isFinishing());

        // The switches survive the logout.
        assertTrue(open().findViewById(com.jallerex.yixiaoshu.R.id.sb_pay) != null && SP2Utils.getInstance().getBoolean("sbPay"));
    }

    @Test
    public void termsAndAboutOpenTheWebPages() {
        // No login here: both pages open without a session.
        HomeSettingActivity screen = open();
        tap(screen.findViewById(com.jallerex.yixiaoshu.R.id.tv_terms));
        Intent terms = nextStarted();
        assertEquals("隐私条款", terms.getStringExtra("title"));
        tap(screen.findViewById(com.jallerex.yixiaoshu.R.id.tv_about));
        Intent about = nextStarted();
        assertEquals("关于我们", about.getStringExtra("title"));
    }
}
