/*
 * Checks the splash screen's decision at start-up. With no stored token it clears the user's data
 * and opens login with the isWeCome extra set. With a stored session it asks the backend for a
 * refresh, which issues a new access token and revokes the old session, and then opens main. A
 * refused refresh clears the session and opens login twice. An unreachable backend keeps the
 * stored session and opens main.
 */
package com.jallerex.yixiaoshu.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.module.account.activity.LoginActivity;
import com.jallerex.yixiaoshu.module.account.activity.WeComeActivity;
import com.jallerex.yixiaoshu.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WeComeActivityTest extends AppTestCase {

    @Test
    public void withoutTokenClearsSessionAndOpensLogin() {
        // A leftover nickname shows that the splash removes stored user data, not only the login
        // flag.
        SP2Utils.getInstance().put("KEY_NICK_NAME", "old");
        WeComeActivity splash = Robolectric.buildActivity(WeComeActivity.class).setup().get();

        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isWeCome", false));
        assertEquals("0", SP2Utils.getInstance().getString("KEY_IS_LOGIN"));
        assertFalse(SP2Utils.getInstance().contains("KEY_NICK_NAME"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedSessionIsRefreshedAndOpensMain() {
        login();
        // login() stores the token and drains the activities it started, so nextStarted below sees
        // only the splash's.
        String oldToken = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY");
        WeComeActivity splash = Robolectric.buildActivity(WeComeActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY");
        assertNotEquals(oldToken, token);
        synchronized (backend.state()) {
            BackendState.Session session = backend.state().sessionByAccess(token.substring(7));
            assertEquals(Integer.valueOf(1), session.userId);
            assertFalse(session.revoked);
            assertEquals(session.refreshToken, SP2Utils.getInstance().getString("KEY_LOGIN_REFRESH_TOKEN_KEY"));
            // The refresh revoked the session that the old access token belonged to.
            assertTrue(backend.state().sessionByAccess(oldToken.substring(7)).revoked);
        }
        assertEquals("1", SP2Utils.getInstance().getString("KEY_IS_LOGIN"));
        assertEquals(1, SP2Utils.getInstance().getInt("KEY_USER_ID"));
    }

    @Test
    public void rejectedRefreshClearsSessionAndOpensLogin() {
        login();
        synchronized (backend.state()) {
            for (BackendState.Session s : backend.state().sessions) {
                // Setting refreshExpiresAt to 0 expires every session's refresh token, so the
                // backend refuses the renewal; the change is made under the state lock.
                s.refreshExpiresAt = 0;
            }
        }
        WeComeActivity splash = Robolectric.buildActivity(WeComeActivity.class).setup().get();

        // The refused refresh (401, code 2) opens login from the HTTP layer, then the splash opens
        // its own login screen on top.
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("isWeCome", false));
        login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isWeCome", false));
        assertTrue(splash.isFinishing());
        // The token is left as an empty string, while the user id key is removed entirely.
        assertEquals("", SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY"));
        assertEquals("0", SP2Utils.getInstance().getString("KEY_IS_LOGIN"));
        assertFalse(SP2Utils.getInstance().contains("KEY_USER_ID"));
    }

    @Test
    public void offlineStartKeepsTheSessionAndOpensMain() {
        login();
        String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY");
        // No backend answers at this address, so the refresh request ends in a connection error
        // rather than a refusal.
        ApiConst.BASE_URL = "http://127.0.0.1:1";
        Robolectric.buildActivity(WeComeActivity.class).setup();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // An unchanged token shows that no refresh took place and that an offline start does not
        // clear the session.
        assertEquals(token, SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY"));
        assertEquals("1", SP2Utils.getInstance().getString("KEY_IS_LOGIN"));
    }
}
