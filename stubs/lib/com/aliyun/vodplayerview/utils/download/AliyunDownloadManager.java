// Stand-in for the Aliyun vodplayerview demo module as changed by the app
// (com.aliyun.vodplayerview.utils.download.AliyunDownloadManager, over the SDK's media downloader).
// The download records are real (DatabaseManager) and so are the state changes reported to the
// AliyunDownloadInfoListener. The VOD media service can't be had, so a "download" counts its
// progress on a background thread and then writes a small placeholder file (not a video) at the
// save path in the download dir, and marks the record complete. At most setMaxNum downloads run at
// once; further starts wait. Listener calls and record changes happen on the main thread.
package com.aliyun.vodplayerview.utils.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class AliyunDownloadManager {
    private static final String TAG = "AliyunDownloadManager";
    /**
     * Progress steps of the counted download: 10 steps of 10 %, 500 ms apart, so a download lasts
     * long enough to be paused or deleted from the downloading list.
     */
    private static final int STEP_PERCENT = 10;
    private static final long STEP_MILLIS = 500;

    private static AliyunDownloadManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String downloadDir;
    private String encryptFilePath;
    private int maxNum = 1;
    private AliyunDownloadInfoListener listener;

    /** Running downloads by vid. */
    private final Map<String, Task> running = new LinkedHashMap<>();
    /** Queued downloads, first in first out. */
    private final LinkedList<AliyunDownloadMediaInfo> waiting = new LinkedList<>();

    private AliyunDownloadManager(Context context) {
        this.context = context.getApplicationContext();
        DatabaseManager.getInstance().createDataBase(this.context);
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AliyunDownloadManager(context);
        }
        return instance;
    }

    public void setDownloadDir(String dir) {
        downloadDir = dir;
    }

    /** Kept; the placeholder files are not encrypted, so nothing reads it. */
    public void setEncryptFilePath(String path) {
        encryptFilePath = path;
    }

    public void setMaxNum(int num) {
        maxNum = Math.max(1, num);
    }

    public void setDownloadInfoListener(AliyunDownloadInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Answers with onPrepared(the item of this vid): the live item if the vid is downloading or
     * waiting, else its record (with the record's status and progress), else a new item in Prepare.
     * The given ids and names are put on it. A missing vid or play auth is reported by onError.
     */
    public void prepareDownload(final VidAuth vidAuth, final String classId, final String courseId,
                                final String lessonId, final String courseName, final String lessonName) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (vidAuth == null || isEmpty(vidAuth.getVid()) || isEmpty(vidAuth.getPlayAuth())) {
                    AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
                    info.setVid(vidAuth == null ? null : vidAuth.getVid());
                    info.setVidAuth(vidAuth);
                    info.setStatus(Status.Error);
                    if (listener != null) {
                        listener.onError(info, ErrorCode.ERROR_DATASOURCE_EMPTY, "vid or play auth missing", null);
                    }
                    return;
                }
                String vid = vidAuth.getVid();
                AliyunDownloadMediaInfo info = live(vid);
                if (info == null) {
                    info = DatabaseManager.getInstance().select(vid);
                }
                if (info == null) {
                    info = new AliyunDownloadMediaInfo();
                    info.setVid(vid);
                    info.setStatus(Status.Prepare);
                }
                info.setVidAuth(vidAuth);
                info.setTitle(vidAuth.getTitle() != null ? vidAuth.getTitle() : lessonName);
                info.setmClassId(classId);
                info.setmCourseId(courseId);
                info.setmLessonId(lessonId);
                info.setCourseName(courseName);
                info.setLessonIdName(lessonName);
                if (listener != null) {
                    listener.onPrepared(Collections.singletonList(info));
                }
            }
        });
    }

    /**
     * Adds or updates the record of info and starts it, or queues it (onWait) when setMaxNum
     * downloads are running. A vid that is already running or queued is left as it is.
     */
    public void startDownload(AliyunDownloadMediaInfo info) {
        if (info == null || isEmpty(info.getVid())) {
            return;
        }
        String vid = info.getVid();
        if (running.containsKey(vid) || indexOfWaiting(vid) >= 0) {
            return;
        }
        if (isEmpty(downloadDir)) {
            fail(info, ErrorCode.ERROR_UNKNOWN, "no download dir set");
            return;
        }
        if (isEmpty(info.getSavePath())) {
            info.setSavePath(new File(downloadDir, vid + ".placeholder").getAbsolutePath());
        }
        if (info.getStatus() == Status.Complete || info.getProgress() >= 100) {
            info.setProgress(0);
        }
        DatabaseManager db = DatabaseManager.getInstance();
        boolean added = db.select(vid) == null;
        if (running.size() >= maxNum) {
            info.setStatus(Status.Wait);
            waiting.add(info);
        } else {
            info.setStatus(Status.Start);
        }
        if (added) {
            db.insert(info);
            notifyLater(Event.ADD, info);
        } else {
            db.update(info);
        }
        if (info.getStatus() == Status.Wait) {
            notifyLater(Event.WAIT, info);
        } else {
            run(info);
        }
    }

    /** Stops a running or queued download (onStop); its record keeps its progress, status Stop. */
    public void stopDownload(AliyunDownloadMediaInfo info) {
        if (info == null || isEmpty(info.getVid())) {
            return;
        }
        String vid = info.getVid();
        AliyunDownloadMediaInfo live = cancel(vid);
        AliyunDownloadMediaInfo target = live != null ? live : info;
        DatabaseManager db = DatabaseManager.getInstance();
        AliyunDownloadMediaInfo record = db.select(vid);
        if (live == null && (record == null || record.getStatus() == Status.Complete)) {
            return;
        }
        target.setStatus(Status.Stop);
        info.setStatus(Status.Stop);
        if (record != null) {
            db.update(target);
        }
        notifyLater(Event.STOP, target);
        startWaiting();
    }

    /** Cancels the download of info, removes its file and its record (onDelete). */
    public void deleteFile(AliyunDownloadMediaInfo info) {
        if (info == null || isEmpty(info.getVid())) {
            return;
        }
        String vid = info.getVid();
        AliyunDownloadMediaInfo live = cancel(vid);
        DatabaseManager db = DatabaseManager.getInstance();
        AliyunDownloadMediaInfo record = db.select(vid);
        removeFile(info.getSavePath());
        if (live != null) {
            removeFile(live.getSavePath());
        }
        if (record != null) {
            removeFile(record.getSavePath());
            db.delete(vid);
        }
        notifyLater(Event.DELETE, live != null ? live : info);
        startWaiting();
    }

    /** Cancels every download, removes the files of all records and the records (onDeleteAll). */
    public void deleteAllFile() {
        for (Task task : running.values()) {
            task.cancelled = true;
        }
        running.clear();
        waiting.clear();
        DatabaseManager db = DatabaseManager.getInstance();
        for (AliyunDownloadMediaInfo record : db.selectAll()) {
            removeFile(record.getSavePath());
        }
        db.deleteAll();
        notifyLater(Event.DELETE_ALL, null);
    }

    // ---- internals ----

    private void run(final AliyunDownloadMediaInfo info) {
        final Task task = new Task(info, info.getProgress());
        running.put(info.getVid(), task);
        notifyLater(Event.START, info);
        Thread thread = new Thread(task, "download-" + info.getVid());
        thread.setDaemon(true);
        thread.start();
    }

    /** Runs on the main thread: applies a step of a task that is still the current one. */
    private void onStep(Task task, int percent) {
        if (task.cancelled || running.get(task.info.getVid()) != task) {
            return;
        }
        task.info.setProgress(percent);
        DatabaseManager.getInstance().update(task.info);
        if (listener != null) {
            listener.onProgress(task.info, percent);
        }
    }

    private void onDone(Task task, File file, IOException error) {
        if (task.cancelled || running.get(task.info.getVid()) != task) {
            return;
        }
        running.remove(task.info.getVid());
        if (error != null) {
            fail(task.info, ErrorCode.ERROR_UNKNOWN, "placeholder not written: " + error.getMessage());
        } else {
            task.info.setProgress(100);
            task.info.setSize(file.length());
            task.info.setStatus(Status.Complete);
            DatabaseManager.getInstance().update(task.info);
            if (listener != null) {
                listener.onCompletion(task.info);
            }
        }
        startWaiting();
    }

    private void fail(AliyunDownloadMediaInfo info, ErrorCode code, String msg) {
        info.setStatus(Status.Error);
        if (DatabaseManager.getInstance().select(info.getVid()) != null) {
            DatabaseManager.getInstance().update(info);
        }
        final AliyunDownloadMediaInfo i = info;
        final ErrorCode c = code;
        final String m = msg;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(i, c, m, null);
                }
            }
        });
    }

    private void startWaiting() {
        while (running.size() < maxNum && !waiting.isEmpty()) {
            AliyunDownloadMediaInfo next = waiting.removeFirst();
            next.setStatus(Status.Start);
            DatabaseManager.getInstance().update(next);
            run(next);
        }
    }

    /** Removes vid from the running and waiting downloads; the live item, or null. */
    private AliyunDownloadMediaInfo cancel(String vid) {
        Task task = running.remove(vid);
        if (task != null) {
            task.cancelled = true;
            return task.info;
        }
        int i = indexOfWaiting(vid);
        return i >= 0 ? waiting.remove(i) : null;
    }

    private AliyunDownloadMediaInfo live(String vid) {
        Task task = running.get(vid);
        if (task != null) {
            return task.info;
        }
        int i = indexOfWaiting(vid);
        return i >= 0 ? waiting.get(i) : null;
    }

    private int indexOfWaiting(String vid) {
        int i = 0;
        for (Iterator<AliyunDownloadMediaInfo> it = waiting.iterator(); it.hasNext(); i++) {
            if (vid.equals(it.next().getVid())) {
                return i;
            }
        }
        return -1;
    }

    private static void removeFile(String path) {
        if (!isEmpty(path)) {
            File f = new File(path);
            if (f.isFile() && !f.delete()) {
                Log.w(TAG, "could not delete " + path);
            }
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private enum Event { ADD, START, WAIT, STOP, DELETE, DELETE_ALL }

    private void notifyLater(final Event event, final AliyunDownloadMediaInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AliyunDownloadInfoListener l = listener;
                if (l == null) {
                    return;
                }
                switch (event) {
                    case ADD:
                        l.onAdd(info);
                        break;
                    case START:
                        l.onStart(info);
                        break;
                    case WAIT:
                        l.onWait(info);
                        break;
                    case STOP:
                        l.onStop(info);
                        break;
                    case DELETE:
                        l.onDelete(info);
                        break;
                    case DELETE_ALL:
                        l.onDeleteAll();
                        break;
                }
            }
        });
    }

    /** The counted download of one item, on its own thread. */
    private class Task implements Runnable {
        final AliyunDownloadMediaInfo info;
        final int from;
        volatile boolean cancelled;

        Task(AliyunDownloadMediaInfo info, int from) {
            this.info = info;
            this.from = from;
        }

        @Override
        public void run() {
            for (int p = (from / STEP_PERCENT + 1) * STEP_PERCENT; p < 100; p += STEP_PERCENT) {
                if (!pause()) {
                    return;
                }
                final int percent = p;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onStep(Task.this, percent);
                    }
                });
            }
            if (!pause()) {
                return;
            }
            final File file = new File(info.getSavePath());
            IOException error = null;
            try {
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(("Placeholder for Aliyun VOD video " + info.getVid()
                            + ": the media service is not available, no video was downloaded.\n")
                            .getBytes(Charset.forName("UTF-8")));
                }
            } catch (IOException e) {
                error = e;
            }
            final IOException err = error;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onDone(Task.this, file, err);
                }
            });
        }

        private boolean pause() {
            try {
                Thread.sleep(STEP_MILLIS);
            } catch (InterruptedException e) {
                return false;
            }
            return !cancelled;
        }
    }
}
