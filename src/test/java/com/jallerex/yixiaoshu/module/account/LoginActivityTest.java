package com.jallerex.yixiaoshu.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;

import org.junit.Test;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void passwordLoginStoresTheSession() {
        login();
        assertTrue(SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").startsWith("Bearer "));
        assertEquals(1, SP2Utils.getInstance().getInt("KEY_TEDANT_ID"));
    }
}
