/*
 * Keeps one cache object per cache folder path, handed out by get, and writes each value with Java
 * serialization to a file named after the key's hash code.
 */
package com.jallerex.libutils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地文件缓存：each key is one file in the app's cache folder ("ACache"), holding the
 * serialized object. AppInfoUtils.clearAllCache empties it with the rest of the cache.
 */
public class ACache {
    private static final String TAG = "ACache";
    private static final String CACHE_DIR = "ACache";
    /**
     * Keyed by absolute path and guarded by its own lock, so every Context of the same app gets
     * the same instance.
     */
    private static final Map<String, ACache> mInstanceMap = new HashMap<>();
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        synchronized (mInstanceMap) {
            ACache cache = mInstanceMap.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                mInstanceMap.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * 保存 Serializable 数据到缓存中
     */
    public void put(String key, Serializable value) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            Log.w(TAG, "cannot create " + cacheDir);
            return;
        }
        // The file name is the decimal hash code, so key "a" gives file "97"; keys with equal hash
        // codes share a file, and the later put replaces the value.
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            Log.w(TAG, "put " + key + " failed", e);
        }
    }
}
