// Stand-in for the Aliyun player SDK 5.4.x (com.aliyun.private_service.PrivateService): records the
// path of the encryption key file and reads the file if it is there. It validates no licence and
// pretends none: there is no private encryption service behind it.
package com.aliyun.private_service;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PrivateService {
    private static final String TAG = "PrivateService";

    private static String encryptedFilePath;
    private static byte[] encryptedData;

    public static synchronized void initService(Context context, String path) {
        encryptedFilePath = path;
        encryptedData = null;
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.isFile()) {
            Log.w(TAG, "key file not found: " + path);
            return;
        }
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            encryptedData = data;
        } catch (IOException e) {
            Log.w(TAG, "key file not readable: " + path, e);
        }
    }
}
