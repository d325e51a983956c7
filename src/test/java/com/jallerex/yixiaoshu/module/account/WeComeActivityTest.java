package com.jallerex.yixiaoshu.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.module.account.activity.LoginActivity;
import com.jallerex.yixiaoshu.module.account.activity.WeComeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WeComeActivityTest extends AppTestCase {

    @Test
    public void withoutTokenClearsSessionAndOpensLogin() {
        SP2Utils.getInstance().put("KEY_NICK_NAME", "old");
        WeComeActivity splash = Robolectric.buildActivity(WeComeActivity.class).setup().get();

        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isWeCome", false));
        assertEquals("0", SP2Utils.getInstance().getString("KEY_IS_LOGIN"));
        assertFalse(SP2Utils.getInstance().contains("KEY_NICK_NAME"));
        assertTrue(splash.isFinishing());
    }
}
