/*
 * Robolectric tests of session handling against a test backend whose state the tests change under
 * its lock. Each case logs in, breaks the session in one way, then sends the change-password
 * request. An expired access token must be refreshed and the request retried, with the new token
 * pair stored. A session taken over by another login, or a refused refresh, must clear the stored
 * user and start the login screen.
 */
package com.jallerex.libcore.http.Interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.account.activity.LoginActivity;
import com.jallerex.yixiaoshu.module.user.activity.UpdatePassWordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Keeping the session: every request of the app passes TokenInterceptor. Driven here through the
 * change-password screen, which sends one request that needs the signed-in user.
 */
public class TokenInterceptorTest extends AppTestCase {

    /** Opens the change-password screen and confirms old 123456 -> 654321. */
    private static UpdatePassWordActivity changePassword() {
        // The screen is opened through the router and launched from the intent it starts, as the
        // app would do.
        PathRouter.updatePassWord();
        UpdatePassWordActivity screen = launch(nextStarted());
        ((EditText) screen.findViewById(R.id.cet_account_register_password)).setText(PASSWORD);
        ((EditText) screen.findViewById(R.id.cet_account_new_password)).setText("654321");
        ((EditText) screen.findViewById(R.id.cet_account_new_password2)).setText("654321");
        // The click sends the request; callers wait for the outcome themselves.
        screen.findViewById(R.id.tv_btn_account_register_msg_comfirm).performClick();
        return screen;
    }

    private void expireSessions(boolean refreshToo) {
        // Every read and write of backend state in these tests holds this same lock.
        synchronized (backend.state()) {
            for (BackendState.Session s : backend.state().sessions) {
                // Zero puts the expiry in the past, so the next request is refused; with
                // refreshToo the refresh token is dead as well.
                s.expiresAt = 0;
                if (refreshToo) {
                    s.refreshExpiresAt = 0;
                }
            }
        }
    }

    private static void assertLoggedOutTo(Intent login, boolean isWeCome) {
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // isWeCome is expected true only in the other-device case.
        assertEquals(isWeCome, login.getBooleanExtra("isWeCome", false));
        assertEquals("0", SP2Utils.getInstance().getString("KEY_IS_LOGIN"));
        // contains is used rather than getString, so the keys must be removed, not just emptied.
        assertFalse(SP2Utils.getInstance().contains("KEY_USER_ID"));
        assertFalse(SP2Utils.getInstance().contains("KEY_NICK_NAME"));
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() {
        login();
        String oldToken = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY");
        // Only the access tokens expire, so the refresh path stays open.
        expireSessions(false);

        UpdatePassWordActivity screen = changePassword();

        // The screen finishes only after a successful change, so this waits for the retried
        // request to complete.
        waitFor(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY");
        synchronized (backend.state()) {
            assertEquals("654321", backend.state().user(1).password);
            // The backend finds the session by the stored token past its first seven characters.
            // That session must be live, and its refresh token must be the stored one.
            BackendState.Session session = backend.state().sessionByAccess(token.substring(7));
            assertTrue(session.expiresAt > System.currentTimeMillis());
            assertEquals(session.refreshToken, SP2Utils.getInstance().getString("KEY_LOGIN_REFRESH_TOKEN_KEY"));
            // The refresh must revoke the old session, not merely leave it expired.
            assertTrue(backend.state().sessionByAccess(oldToken.substring(7)).revoked);
        }
        assertEquals("1", SP2Utils.getInstance().getString("KEY_IS_LOGIN"));
    }

    @Test
    public void lostSessionIsClearedAndLoginOpened() {
        // 426: the same account logged in on another device.
        login();
        synchronized (backend.state()) {
            // Issuing a new session for user 1 ends the one the test holds, as a login on another
            // device would.
            backend.state().issue(1, 1);
        }
        changePassword();
        assertLoggedOutTo(nextStarted(), true);
        // The toast may appear later, so the test waits for it instead of checking once.
        waitFor(() -> "您的账号已在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));

        // 401 and a refused refresh (401 with code 2).
        login();
        expireSessions(true);
        changePassword();
        assertLoggedOutTo(nextStarted(), false);
        synchronized (backend.state()) {
            // The refused request never reached the password change, so the old password stays.
            assertEquals(PASSWORD, backend.state().user(1).password);
        }
    }
}
