/*
 * Registers the account endpoints and answers them from BackendState, which the server holds
 * locked during each call. Password, refresh, client-credentials and SMS grants issue sessions and
 * reply with a flat token map that carries tenant and user fields. A refresh revokes the old
 * session and issues a new one for the same user and tenant. SMS sends check the phone pattern and
 * whether the user exists. Register and password change use the last matching SMS code. A refresh
 * that is no longer valid gets HTTP 401 with code 2, and bad input gets HTTP 200 with code 1.
 */
package com.jallerex.host.backend;

import com.jallerex.host.backend.BackendState.Session;
import com.jallerex.host.backend.BackendState.SmsCode;
import com.jallerex.host.backend.BackendState.Tenant;
import com.jallerex.host.backend.BackendState.User;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tokens (password, refresh_token, client credentials, SMS), SMS codes, register, logout and the
 * password change.
 */
class AccountApi {

    static void register(Router r) {
        r.post("/auth/oauth/token", AccountApi::token);
        r.post("/auth/social/token/sms", AccountApi::smsToken);
        r.delete("/auth/token/logout", AccountApi::logout);
        r.get("/admin/api/sms/login/{phone}", req -> sendSms(req, "login", true));
        r.get("/admin/api/sms/getRegisterCode/{phone}", req -> sendSms(req, "register", false));
        r.get("/admin/api/sms/updatePassWord/{phone}", req -> sendSms(req, "updatePassWord", true));
        r.post("/admin/api/user/register", AccountApi::registerUser);
        r.any("/admin/api/user/userUpdatePassWord", AccountApi::updatePassword);
    }

    /** OAuth token endpoint. Never answers 401 with code 1 (the client would loop on it). */
    static Object token(Req req) throws ApiError {
        String grant = req.p("grant_type");
        BackendState st = req.state;
        if ("password".equals(grant)) {
            String username = req.p("username");
            String password = req.p("password");
            if (username == null || password == null) {
                throw ApiError.bad("请输入账号和密码");
            }
            User u = st.userByName(username);
            if (u == null || !password.equals(u.password)) {
                throw ApiError.bad("账号或密码错误");
            }
            return tokenReply(st, st.issue(u.id, u.tenantId));
        }
        if ("refresh_token".equals(grant)) {
            String refresh = req.p("refresh_token");
            Session old = refresh == null ? null : st.sessionByRefresh(refresh);
            if (old == null || old.revoked || old.replaced || old.refreshExpiresAt < System.currentTimeMillis()) {
                throw new ApiError(401, 2, "登录已失效，请重新登录");
            }
            old.revoked = true;
            Session s = st.issue(null, old.tenantId);
            // the same user's session continues: no "replaced" for the refresh itself
            s.userId = old.userId;
            s.refreshToken = java.util.UUID.randomUUID().toString();
            return tokenReply(st, s);
        }
        if ("client_credentials".equals(grant)) {
            return tokenReply(st, st.issue(null, req.tenantId));
        }
        throw ApiError.bad("不支持的授权类型：" + grant);
    }

    /** SMS login: principal "SMS@phone" and the code the server sent. */
    static Object smsToken(Req req) throws ApiError {
        String principal = req.need("principal", "mobile");
        String code = req.p("code");
        String phone = principal.startsWith("SMS@") ? principal.substring(4) : principal;
        BackendState st = req.state;
        if (code == null) {
            throw ApiError.bad("请输入验证码");
        }
        SmsCode sms = st.lastSms(phone, "login");
        if (sms == null || !sms.code.equals(code)) {
            throw ApiError.bad("验证码错误");
        }
        User u = st.userByName(phone);
        if (u == null) {
            throw ApiError.bad("该手机号未注册");
        }
        sms.used = true;
        return tokenReply(st, st.issue(u.id, u.tenantId));
    }

    static Reply tokenReply(BackendState st, Session s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "ok");
        m.put("access_token", s.accessToken);
        m.put("token_type", "bearer");
        m.put("expires_in", (s.expiresAt - System.currentTimeMillis()) / 1000);
        m.put("scope", "server");
        if (s.refreshToken != null) {
            m.put("refresh_token", s.refreshToken);
        }
        Tenant t = st.tenant(s.tenantId);
        if (t != null) {
            m.put("tenant_id", t.id);
            m.put("tenant_name", t.name);
            m.put("tenant_logo", t.logo);
        }
        User u = s.userId == null ? null : st.user(s.userId);
        if (u != null) {
            m.put("user_id", u.id);
            m.put("username", u.username);
            m.put("nick_name", u.nickName);
            m.put("avatar", st.avatarUrl(u.avatar));
        }
        return new Reply(200, m);
    }

    /** Revokes the caller's token. Answers ok even for an unknown token: the app logs out anyway. */
    static Object logout(Req req) {
        if (req.session != null) {
            req.session.revoked = true;
        }
        return Boolean.TRUE;
    }

    static Object sendSms(Req req, String purpose, boolean mustExist) throws ApiError {
        String phone = req.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw ApiError.bad("手机号格式不正确");
        }
        boolean exists = req.state.userByName(phone) != null;
        if (mustExist && !exists) {
            throw ApiError.bad("该手机号未注册");
        }
        if (!mustExist && exists) {
            throw ApiError.bad("该手机号已注册");
        }
        req.state.sendSms(phone, purpose);
        return Boolean.TRUE;
    }

    static Object registerUser(Req req) throws ApiError {
        String phone = req.p("phone");
        String code = req.p("code");
        String password = req.p("password");
        if (phone == null || code == null || password == null) {
            throw ApiError.bad("请填写手机号、验证码和密码");
        }
        BackendState st = req.state;
        if (st.userByName(phone) != null) {
            throw ApiError.bad("该手机号已注册");
        }
        SmsCode sms = st.lastSms(phone, "register");
        if (sms == null || !sms.code.equals(code)) {
            throw ApiError.bad("验证码错误");
        }
        sms.used = true;
        User u = new User();
        u.id = st.newId();
        u.tenantId = req.tenantId;
        u.username = phone;
        u.phone = phone;
        u.password = password;
        u.nickName = "学员" + phone.substring(phone.length() - 4);
        u.createTime = BackendState.now();
        st.users.add(u);
        return Boolean.TRUE;
    }

    /** oldPassWord + newPassWord; a "code" is checked against the updatePassWord SMS when sent. */
    static Object updatePassword(Req req) throws ApiError {
        User u = req.user();
        String oldPw = req.p("oldPassWord");
        String newPw = req.p("newPassWord");
        String code = req.p("code");
        if (newPw == null) {
            throw ApiError.bad("请输入新密码");
        }
        if (code != null) {
            SmsCode sms = req.state.lastSms(u.phone, "updatePassWord");
            if (sms == null || !sms.code.equals(code)) {
                throw ApiError.bad("验证码错误");
            }
            sms.used = true;
        } else if (oldPw == null || !oldPw.equals(u.password)) {
            throw ApiError.bad("原密码错误");
        }
        u.password = newPw;
        return Boolean.TRUE;
    }
}
