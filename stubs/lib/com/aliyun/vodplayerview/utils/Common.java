// Stand-in for the Aliyun vodplayerview demo module (com.aliyun.vodplayerview.utils.Common): copies a
// folder of the app's assets into its external files dir and reports the result to the callback.
// The copy runs at once; the result is posted to the main looper, so a callback set right after
// copyAssetsToSD still receives it.
package com.aliyun.vodplayerview.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Common {

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    private static Common instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;

    private Common(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Common getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Common(context);
        }
        return instance;
    }

    /**
     * Copies assets/srcPath (a folder or a single file) to getExternalFilesDir(null)/destPath.
     */
    public Common copyAssetsToSD(final String srcPath, final String destPath) {
        String error = null;
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            error = "external files dir is not available";
        } else {
            try {
                copy(context.getAssets(), srcPath, new File(root, destPath));
            } catch (IOException e) {
                error = "copy of assets/" + srcPath + " failed: " + e.getMessage();
            }
        }
        final String result = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FileOperateCallback cb = callback;
                if (cb == null) {
                    return;
                }
                if (result == null) {
                    cb.onSuccess();
                } else {
                    cb.onFailed(result);
                }
            }
        });
        return this;
    }

    private static void copy(AssetManager assets, String src, File dest) throws IOException {
        String[] names = assets.list(src);
        if (names != null && names.length > 0) {
            if (!dest.isDirectory() && !dest.mkdirs()) {
                throw new IOException("cannot create " + dest);
            }
            for (String name : names) {
                copy(assets, src + "/" + name, new File(dest, name));
            }
            return;
        }
        // Not a folder with entries: a single file, or a folder with nothing in it (AssetManager
        // lists a folder it lacks as empty, so there is nothing to copy).
        InputStream in;
        try {
            in = assets.open(src);
        } catch (FileNotFoundException e) {
            if (!dest.isDirectory() && !dest.mkdirs()) {
                throw new IOException("cannot create " + dest);
            }
            return;
        }
        try (InputStream from = in; OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = from.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    /** Drops the callback so a finished screen is not called back. */
    public void onDestroy() {
        callback = null;
    }
}
