/*
 * Changes the logged-in user's password through the two change-password screens and checks their
 * validation toasts. The first screen takes the old password and the new one twice; the second
 * takes a phone number and an SMS code read from the backend's last sent message. Success is
 * judged by the screen finishing and by the password stored on the first backend user, which
 * password() reads.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallerex.libcore.router.PathConsts;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.home.activity.HomeSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UpdatePassWordActivityTest extends AppTestCase {
    private String password() {
        return backend.state().users.get(0).password;
    }

    @Test
    public void changeFromSettingsThenLoginWithNewPassword() {
        login();
        PathRouter.route2HomeSetting();
        HomeSettingActivity settings = launch(nextStarted());
        tap(settings.findViewById(R.id.tv_change_the_password));
        Intent intent = nextStarted();
        assertEquals(UpdatePassWordActivity.class.getName(), intent.getComponent().getClassName());
        UpdatePassWordActivity screen = launch(intent);

        // 123456 is the current password of the logged-in user.
        type(screen, R.id.cet_account_register_password, "123456");
        type(screen, R.id.cet_account_new_password, "newpass1");
        type(screen, R.id.cet_account_new_password2, "newpass1");
        tap(screen.findViewById(R.id.tv_btn_account_register_msg_comfirm));
        waitFor(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", password());

        // Clears the login flag so login runs again, now with the new password, and must set the
        // flag back to 1.
        SP2Utils.getInstance().put("KEY_IS_LOGIN", "0");
        login(PHONE, "newpass1");
        assertEquals("1", SP2Utils.getInstance().getString("KEY_IS_LOGIN"));
    }

    @Test
    public void emptyMismatchAndWrongOldPasswordKeepThePassword() {
        login();
        PathRouter.updatePassWord();
        UpdatePassWordActivity screen = launch(nextStarted());
        int confirm = R.id.tv_btn_account_register_msg_comfirm;

        // With the repeat field empty, the screen asks for both passwords.
        type(screen, R.id.cet_account_register_password, "123456");
        type(screen, R.id.cet_account_new_password, "newpass1");
        tap(screen.findViewById(confirm));
        assertEquals("请输入新旧密码", ShadowToast.getTextOfLatestToast());

        // New passwords that are filled but differ are refused.
        type(screen, R.id.cet_account_new_password2, "newpass2");
        tap(screen.findViewById(confirm));
        assertEquals("新密码不一致", ShadowToast.getTextOfLatestToast());

        // A wrong old password passes the local checks and is refused by the backend, so its toast
        // comes asynchronously; the screen stays open and the password is unchanged.
        type(screen, R.id.cet_account_register_password, "wrong");
        type(screen, R.id.cet_account_new_password2, "newpass1");
        tap(screen.findViewById(confirm));
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("123456", password());
    }

    @Test
    public void smsScreenSendsTheCodeAndChangesThePassword() {
        login();
        // Navigates by path constant to the SMS form of the screen.
        ARouter.getInstance().build(PathConsts.PATH_UPDATE_PASS_WORD2).navigation();
        UpdatePassWord2Activity screen = launch(nextStarted());
        int confirm = R.id.tv_btn_account_register_msg_comfirm;

        // Asking for a code with no phone number is refused.
        tap(screen.findViewById(R.id.tv_btn_register_msg_get));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.cet_account_register_number, PHONE);
        tap(screen.findViewById(R.id.tv_btn_register_msg_get));
        waitFor(() -> "短信发送成功，请留意".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the backend's last SMS to that phone for the updatePassWord
        // purpose.
        String code = backend.state().lastSms(PHONE, "updatePassWord").code;

        // The checks run in order: the code first, then the passwords.
        tap(screen.findViewById(confirm));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.cet_account_register_msg, code);
        tap(screen.findViewById(confirm));
        assertEquals("请输入新旧密码", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.cet_account_register_password, "123456");
        // On this screen the old-password field and one new-password field are enough to succeed.
        type(screen, R.id.cet_account_new_password, "newpass2");
        tap(screen.findViewById(confirm));
        waitFor(screen::isFinishing);
        assertEquals("newpass2", password());
        assertTrue(backend.state().users.get(0).phone.equals(PHONE));
    }
}
