/*
 * Exercises the login screen end to end against the loopback backend: password and SMS-code
 * logins, refusals, the close button, the support dialog and the double-back exit. What follows a
 * success depends on how the screen was opened. Opened through the splash route it starts the main
 * screen; opened through the plain route it only finishes. A successful login is checked in the
 * stored preferences, in the backend's session table (read under its lock, since io threads write
 * it), and in the alias and tags saved for push.
 */
package com.jallerex.yixiaoshu.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.account.activity.LoginActivity;
import com.jallerex.yixiaoshu.module.account.activity.LoginChooseActivity;
import com.jallerex.yixiaoshu.module.main.activity.MainActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

    /** The login screen as the splash opens it. */
    private LoginActivity openFromSplash() {
        // The true argument takes the splash's way in, after which a login starts the main screen
        // and the close button stays hidden.
        PathRouter.route2AccountLogin(true);
        return launch(nextStarted());
    }

    @Test
    public void passwordLoginFromSplashStoresSessionAndOpensMain() {
        LoginActivity screen = openFromSplash();
        type(screen, R.id.cet_account_phone_number, PHONE);
        type(screen, R.id.cet_account_phone_password, PASSWORD);
        // tap runs the main looper only once, but the login reply comes later from an io thread;
        // nextStarted keeps idling until the main screen starts.
        tap(screen, R.id.tv_btn_account_phone_comfirm);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        SP2Utils sp = SP2Utils.getInstance();
        assertEquals("1", sp.getString("KEY_IS_LOGIN"));
        assertEquals(PHONE, sp.getString("KEY_NICK_PHONE"));
        assertEquals("青禾", sp.getString("KEY_NICK_NAME"));
        // User id 1 and tenant id 1 belong to the seed account PHONE.
        assertEquals(1, sp.getInt("KEY_USER_ID"));
        assertEquals(1, sp.getInt("KEY_TEDANT_ID"));
        synchronized (backend.state()) {
            // The stored token carries a seven-character prefix ahead of the access token that
            // sessionByAccess looks up, so substring(7) removes it.
            BackendState.Session session = backend.state().sessionByAccess(sp.getString("KEY_LOGIN_TOKEN_KEY").substring(7));
            assertEquals(Integer.valueOf(1), session.userId);
            assertEquals(session.refreshToken, sp.getString("KEY_LOGIN_REFRESH_TOKEN_KEY"));
        }
        // The push alias is the user id as text, and the tags are the set the backend returns for
        // this user.
        SharedPreferences push = RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        assertEquals("1", push.getString("alias", null));
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), push.getStringSet("tags", null));
    }

    @Test
    public void loginWithoutExtrasReturnsToThePreviousScreen() {
        PathRouter.route2AccountLogin();
        LoginActivity screen = launch(nextStarted());
        type(screen, R.id.cet_account_phone_number, PHONE);
        type(screen, R.id.cet_account_phone_password, PASSWORD);
        tap(screen, R.id.tv_btn_account_phone_comfirm);

        // No main screen is expected on this route; the screen finishing, polled because the reply
        // is asynchronous, is the only sign of success.
        waitFor(screen::isFinishing);
        assertEquals("1", SP2Utils.getInstance().getString("KEY_IS_LOGIN"));
        // null proves the login started no activity and simply returned to the caller.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginOpenedFromAScreenCanBeClosed() {
        PathRouter.route2AccountLogin();
        LoginActivity screen = launch(nextStarted());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ibtn_login_choose_exit).getVisibility());
        tap(screen, R.id.ibtn_login_choose_exit);
        assertTrue(screen.isFinishing());
        // The same button is hidden when the screen opens through the splash route, where closing
        // would leave nothing behind it.
        assertEquals(View.INVISIBLE, openFromSplash().findViewById(R.id.ibtn_login_choose_exit).getVisibility());
    }

    @Test
    public void smsCodeLoginOpensMain() {
        LoginActivity screen = openFromSplash();
        tap(screen, R.id.tv_btn_account_jump2msg);
        type(screen, R.id.cet_account_msg_number, PHONE);
        tap(screen, R.id.tv_btn_account_msg_get);
        // smsCode waits until the backend has recorded a code for this phone and purpose and the
        // app has shown its sent toast, then returns the code to type.
        type(screen, R.id.cet_account_msg_password, smsCode(backend.state(), PHONE, "login"));
        tap(screen, R.id.tv_btn_account_phone_msg_comfirm);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("1", SP2Utils.getInstance().getString("KEY_IS_LOGIN"));
        assertEquals(PHONE, SP2Utils.getInstance().getString("KEY_NICK_PHONE"));
        assertEquals(1, SP2Utils.getInstance().getInt("KEY_USER_ID"));
    }

    @Test
    public void refusedLoginsShowTheServerMessage() {
        LoginActivity screen = openFromSplash();
        type(screen, R.id.cet_account_phone_number, PHONE);
        type(screen, R.id.cet_account_phone_password, "wrong");
        tap(screen, R.id.tv_btn_account_phone_comfirm);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        tap(screen, R.id.tv_btn_account_jump2msg);
        type(screen, R.id.cet_account_msg_number, "13900000000");
        tap(screen, R.id.tv_btn_account_msg_get);
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        type(screen, R.id.cet_account_msg_number, PHONE);
        tap(screen, R.id.tv_btn_account_msg_get);
        String code = smsCode(backend.state(), PHONE, "login");
        // This picks a code sure to differ from the one sent: 111111 when the sent code is 000000,
        // otherwise 000000.
        type(screen, R.id.cet_account_msg_password, code.equals("000000") ? "111111" : "000000");
        tap(screen, R.id.tv_btn_account_phone_msg_comfirm);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // After all three refusals the screen stays open, the login flag is not set and no
        // activity has been started.
        assertFalse(screen.isFinishing());
        assertFalse("1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noSmsHelpDialsSupport() {
        LoginActivity screen = openFromSplash();
        tap(screen, R.id.tv_btn_account_jump2msg);
        tap(screen, R.id.tv_not_get_message);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        TextView content = dialog.findViewById(R.id.app_tv_content);
        Spanned text = (Spanned) content.getText();
        // The dialog text holds a clickable span over the support number. Clicking the first span
        // must start a dial intent and dismiss the dialog.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("0100-55501234", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(content);

        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0100-55501234", dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        PathRouter.route2AccountLoginChoose();
        LoginChooseActivity chooser = launch(nextStarted());
        tap(chooser, R.id.app_tvbtn_login_choose_phone);
        LoginActivity screen = launch(nextStarted());

        // The first back press only shows the toast; the second finishes both the login screen and
        // the chooser beneath it.
        screen.onBackPressed();
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertTrue(chooser.isFinishing());
    }
}
