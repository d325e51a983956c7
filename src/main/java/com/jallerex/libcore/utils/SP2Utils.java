package com.jallerex.libcore.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 * The Application calls init(Context) once; after that getInstance() needs no Context.
 */
public class SP2Utils {
    private static final String SP_NAME = "yxs_sp2";
    private static SP2Utils instance;
    private final SharedPreferences sp;

    private SP2Utils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 在Application中初始化
     */
    public static void init(Context context) {
        instance = new SP2Utils(context);
    }

    public static SP2Utils getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SP2Utils.init(Context) must be called in the Application first");
        }
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * 默认值为""，调用处直接 equals / isEmpty
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * 默认值为-1，ApiConst 以 -1 判断是否存有该值
     */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * 是否存有该值。Logout writes "" under KEY_LOGIN_TOKEN_KEY instead of removing it, and the
     * callers read getString(key).substring(7) once this answers true, so an empty string counts
     * as not stored.
     */
    public boolean contains(String key) {
        if (!sp.contains(key)) {
            return false;
        }
        Object value = sp.getAll().get(key);
        return !(value instanceof String) || !((String) value).isEmpty();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
