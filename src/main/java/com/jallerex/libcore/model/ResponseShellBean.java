package com.jallerex.libcore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 接口返回的外壳: code (0 = 成功), msg, data.
 * The token endpoints (/auth/oauth/token, /auth/social/token/sms) answer flat OAuth JSON that is
 * parsed into this same class, so their fields sit beside code/msg instead of inside data.
 */
public class ResponseShellBean<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    //登录令牌 (flat token reply)
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("user_id")
    private Integer userId;
    private String username;
    @SerializedName("nick_name")
    private String nickName;
    private String avatar;
    @SerializedName("tenant_id")
    private int tenantId;
    @SerializedName("tenant_name")
    private String tenantName;
    @SerializedName("tenant_logo")
    private String tenantLogo;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getNick_name() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getTenantLogo() {
        return tenantLogo;
    }
}
