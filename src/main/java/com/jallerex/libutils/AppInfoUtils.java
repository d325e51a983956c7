/*
 * Reads version data from the app's own PackageInfo, and measures or empties the internal and
 * external cache folders by walking them recursively, formatting the size in binary units. The
 * version getters read the static context, so init must run before them; the cache methods take
 * their own Context.
 */
package com.jallerex.libutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用信息：版本号、缓存大小与清理。The Application calls init(Context) once.
 */
public class AppInfoUtils {
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    public static void init(Context context) {
        // Only the application context is kept, so the static field holds no Activity.
        mContext = context.getApplicationContext();
    }

    private static PackageInfo getPackageInfo() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, so the checked exception is rethrown
            // unchecked instead of being declared.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 版本号 versionCode
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    /**
     * 版本名 versionName
     */
    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    /**
     * 缓存大小（内部缓存 + 外部缓存），如 "0K"、"1.25M"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // getExternalCacheDir returns null when external storage is unavailable, and that part is
        // then left out.
        if (context.getExternalCacheDir() != null) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存（内部缓存 + 外部缓存）
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除文件夹中的内容，保留文件夹本身
     */
    private static void deleteDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete removes a directory only when it
                // is empty; failed deletes are ignored, so such files simply stay.
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * 格式化大小：K、M、G、T，最多两位小数
     */
    private static String getFormatSize(double size) {
        // Each step divides by 1024: 1310720 bytes gives 1280 K, then 1.25 M, so the result is
        // "1.25M"; anything under 1024 bytes is "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "M";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return format(gigaByte) + "G";
        }
        return format(teraBytes) + "T";
    }

    private static String format(double value) {
        // Rounds half up to two places, then strips zeros: 1.5 gives "1.5", and 10.00 gives "10"
        // because toPlainString avoids the "1E+1" form.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
