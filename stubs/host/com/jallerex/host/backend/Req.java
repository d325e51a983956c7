package com.jallerex.host.backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the handlers see it: its parameters (query, form fields and the top level of a
 * JSON object body, merged), the path variables, the raw JSON body, the tenant and the session
 * that its bearer token names.
 */
public class Req {
    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final Map<String, String> vars;
    public final JsonElement json;
    public final int tenantId;
    /** The session of the bearer token; null when there was none or it is unknown. */
    public final BackendState.Session session;
    public final BackendState state;

    public Req(String method, String path, Map<String, String> params, Map<String, String> vars,
               JsonElement json, int tenantId, BackendState.Session session, BackendState state) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.vars = vars;
        this.json = json;
        this.tenantId = tenantId;
        this.session = session;
        this.state = state;
    }

    /** The first non-empty value among the given names, else null. */
    public String p(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v == null) {
                v = vars.get(n);
            }
            if (v != null && !v.isEmpty() && !"null".equals(v)) {
                return v;
            }
        }
        return null;
    }

    /** A required parameter: missing -> code 1 "缺少参数". */
    public String need(String... names) throws ApiError {
        String v = p(names);
        if (v == null) {
            throw ApiError.bad("缺少参数：" + names[0]);
        }
        return v;
    }

    public int i(int def, String... names) throws ApiError {
        String v = p(names);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数格式错误：" + names[0]);
        }
    }

    public int needInt(String... names) throws ApiError {
        need(names);
        return i(0, names);
    }

    /** The signed-in user, or the error that drives the client's TokenInterceptor. */
    public BackendState.User user() throws ApiError {
        if (session == null) {
            throw new ApiError(401, 1, "登录已过期，请重新登录");
        }
        if (session.replaced) {
            throw new ApiError(426, 426, "您的账号已在其他设备登录");
        }
        if (session.revoked || session.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(401, 1, "登录已过期，请重新登录");
        }
        if (session.userId == null) {
            throw ApiError.bad("请先登录");
        }
        BackendState.User u = state.user(session.userId);
        if (u == null) {
            throw new ApiError(401, 1, "用户不存在");
        }
        return u;
    }

    /** The signed-in user when the token is a live user token; null for guests. */
    public BackendState.User userOrNull() {
        if (session == null || session.userId == null || session.replaced || session.revoked
                || session.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return state.user(session.userId);
    }

    /** {records, total, size, current, pages} of one page, read from current/size (or page/limit, pageNo/pageSize). */
    public <T> Map<String, Object> page(List<T> all) throws ApiError {
        int current = Math.max(1, i(1, "current", "page", "pageNo"));
        int size = Math.max(1, i(10, "size", "limit", "pageSize"));
        int from = Math.min(all.size(), (current - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", new ArrayList<>(all.subList(from, to)));
        m.put("total", all.size());
        m.put("size", size);
        m.put("current", current);
        m.put("pages", (all.size() + size - 1) / size);
        return m;
    }
}
