// Stand-in for azhon AppUpdate 2.x/3.x: the download progress callbacks, on the main thread.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {

    void start();

    /** @param max the file size in bytes (-1 if unknown), progress the bytes so far */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
