// Stand-in for Qiniu Android SDK 7.3.x (com.qiniu.android.storage.UploadManager). The Qiniu cloud store can't be had:
// put() stores the file in a local folder instead, named by its key: the directory in system property
// "qiniu.local.dir", else <java.io.tmpdir>/qiniu-store. It copies on a background thread and then answers on the main
// thread, like the real upload: {"key":key,"hash":<Qiniu etag of the content>}. A null key is replaced by the hash, as
// the Qiniu server does. A missing or unreadable file or a blank token fails without storing anything.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class UploadManager {
    private static final int ETAG_BLOCK = 4 * 1024 * 1024;

    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /**
     * options is ignored, so no mime type, custom params, progress handler or cancel signal takes
     * effect, unlike the SDK's put.
     */
    public void put(final File file, final String key, final String token, final UpCompletionHandler completionHandler,
                    final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                store(file, key, token, completionHandler);
            }
        }, "qiniu-local-upload").start();
    }

    private static void store(File file, String key, String token, UpCompletionHandler handler) {
        if (file == null || !file.isFile()) {
            answer(handler, key, new ResponseInfo(ResponseInfo.InvalidFile, "file not exist"), null);
            return;
        }
        if (!file.canRead()) {
            answer(handler, key, new ResponseInfo(ResponseInfo.InvalidFile, "file can't read"), null);
            return;
        }
        // Any non-blank token passes here, unlike the SDK, which rejects a token it cannot parse,
        // and the server, which checks its signature and expiry.
        if (StringUtils.isBlank(token)) {
            answer(handler, key, new ResponseInfo(ResponseInfo.InvalidToken, "invalid token"), null);
            return;
        }
        try {
            String hash = etag(file);
            String storedKey = key != null ? key : hash;
            File target = new File(storeDir(), storedKey);
            File parent = target.getParentFile();
            if (!parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("can't create " + parent);
            }
            // A file already stored under the key is overwritten, unlike Qiniu, where a token
            // scoped only to the bucket gets error 614 if the key holds other content.
            copy(file, target);
            JSONObject response = new JSONObject();
            response.put("key", storedKey);
            response.put("hash", hash);
            answer(handler, storedKey, new ResponseInfo(200, null), response);
        } catch (IOException | JSONException e) {
            answer(handler, key, new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e.getMessage())), null);
        }
    }

    private static File storeDir() {
        String dir = System.getProperty("qiniu.local.dir");
        return dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "qiniu-store");
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Qiniu's etag: URL-safe Base64 of 0x16 + SHA-1(content) for up to one 4 MB block, else of
     * 0x96 + SHA-1(SHA-1(block 1) + SHA-1(block 2) + ...).
     */
    private static String etag(File file) throws IOException {
        try {
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            byte[] last = null;
            int blocks = 0;
            InputStream in = new FileInputStream(file);
            try {
                byte[] block = new byte[ETAG_BLOCK];
                int filled;
                do {
                    filled = 0;
                    int n;
                    while (filled < ETAG_BLOCK && (n = in.read(block, filled, ETAG_BLOCK - filled)) != -1) {
                        filled += n;
                    }
                    if (filled > 0 || blocks == 0) {
                        MessageDigest one = MessageDigest.getInstance("SHA-1");
                        one.update(block, 0, filled);
                        last = one.digest();
                        all.update(last);
                        blocks++;
                    }
                } while (filled == ETAG_BLOCK);
            } finally {
                in.close();
            }
            byte[] tag = new byte[21];
            if (blocks == 1) {
                tag[0] = 0x16;
                System.arraycopy(last, 0, tag, 1, 20);
            } else {
                tag[0] = (byte) 0x96;
                System.arraycopy(all.digest(), 0, tag, 1, 20);
            }
            return Base64.encodeToString(tag, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void answer(final UpCompletionHandler handler, final String key, final ResponseInfo info,
                               final JSONObject response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, response);
            }
        });
    }
}
