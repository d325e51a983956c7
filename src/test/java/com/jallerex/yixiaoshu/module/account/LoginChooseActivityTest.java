/*
 * Covers registration through the chooser and register screens: the phone number, the SMS code the
 * backend recorded for the purpose "register", and a password, after which the app logs the new
 * account in. The first test checks the account in the backend's user table, matches the stored
 * token to a backend session, and then confirms that a later splash start still opens the main
 * screen. The second test checks that a taken number and a wrong code both leave no account
 * behind.
 */
package com.jallerex.yixiaoshu.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.account.activity.LoginChooseActivity;
import com.jallerex.yixiaoshu.module.account.activity.RegisterActivity;
import com.jallerex.yixiaoshu.module.account.activity.WeComeActivity;
import com.jallerex.yixiaoshu.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginChooseActivityTest extends AppTestCase {

    /**
     * A number absent from the seed data, so user returns null for it until registration creates
     * it.
     */
    private static final String NEW_PHONE = "13900000009";

    private BackendState.User user(String phone) {
        // Backend threads change the state while the app talks to it, so reads hold its lock.
        synchronized (backend.state()) {
            return backend.state().userByName(phone);
        }
    }

    @Test
    public void chooserRegistersAndLogsIn() {
        PathRouter.route2AccountLoginChoose();
        LoginChooseActivity chooser = launch(nextStarted());
        tap(chooser, R.id.app_tvbtn_login_choose_register);
        RegisterActivity register = launch(nextStarted());

        type(register, R.id.cet_account_register_number, NEW_PHONE);
        tap(register, R.id.tv_btn_register_msg_get);
        type(register, R.id.cet_account_register_msg, smsCode(backend.state(), NEW_PHONE, "register"));
        type(register, R.id.cet_account_register_password, "pw2024");
        tap(register, R.id.tv_btn_account_register_msg_comfirm);

        // Success finishes both the register screen and the chooser; the test polls because the
        // reply comes from an io thread.
        waitFor(() -> register.isFinishing() && chooser.isFinishing());
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        BackendState.User u = user(NEW_PHONE);
        // The backend stores the password as typed, so a plain comparison shows the registration
        // reached it.
        assertEquals("pw2024", u.password);
        assertEquals("1", SP2Utils.getInstance().getString("KEY_IS_LOGIN"));
        synchronized (backend.state()) {
            String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
            assertEquals(Integer.valueOf(u.id), backend.state().sessionByAccess(token).userId);
        }

        // the next start renews the new account's session and opens the main screen
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // only what the splash starts counts
        }
        // The loop above empties the started-activity queue, so nextStarted reads only what this
        // fresh splash starts.
        Robolectric.buildActivity(WeComeActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", SP2Utils.getInstance().getString("KEY_IS_LOGIN"));
    }

    @Test
    public void registerRefusesTakenPhoneAndWrongCode() {
        PathRouter.route2AccountRegister();
        RegisterActivity register = launch(nextStarted());
        type(register, R.id.cet_account_register_number, PHONE);
        tap(register, R.id.tv_btn_register_msg_get);
        // The code request for a number already taken is refused before any SMS is recorded.
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        type(register, R.id.cet_account_register_number, NEW_PHONE);
        tap(register, R.id.tv_btn_register_msg_get);
        String code = smsCode(backend.state(), NEW_PHONE, "register");
        // A code sure to differ from the one sent, chosen the same way as in the login test.
        type(register, R.id.cet_account_register_msg, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.cet_account_register_password, "pw2024");
        tap(register, R.id.tv_btn_account_register_msg_comfirm);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A null user proves the wrong code did not create the account.
        assertNull(user(NEW_PHONE));
        assertFalse(register.isFinishing());
        assertFalse("1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN")));
    }
}
