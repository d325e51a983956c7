// Stand-in for the Aliyun vodplayerview demo module as changed by the app
// (com.aliyun.vodplayerview.utils.database.DatabaseManager): the download records, kept in a SQLite
// database (one row per vid). createDataBase(Context) must come before any other call.
package com.aliyun.vodplayerview.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo.Status;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {

    private static final String DB_NAME = "aliyun_download.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "download_info";

    private static final String C_VID = "vid";
    private static final String C_TITLE = "title";
    private static final String C_COVER = "cover_url";
    private static final String C_CLASS_ID = "class_id";
    private static final String C_COURSE_ID = "course_id";
    private static final String C_LESSON_ID = "lesson_id";
    private static final String C_COURSE_NAME = "course_name";
    private static final String C_LESSON_NAME = "lesson_name";
    private static final String C_STATUS = "status";
    private static final String C_PROGRESS = "progress";
    private static final String C_SIZE = "size";
    private static final String C_SAVE_PATH = "save_path";

    private static DatabaseManager instance;

    private SQLiteOpenHelper helper;
    private Context appContext;

    private DatabaseManager() {
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    /**
     * Opens (and on first use creates) the database; later calls of the same application keep the
     * open one.
     */
    public synchronized void createDataBase(Context context) {
        Context app = context.getApplicationContext();
        if (helper != null && app == appContext) {
            return;
        }
        if (helper != null) {
            helper.close();
        }
        appContext = app;
        helper = new SQLiteOpenHelper(app, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + C_VID + " TEXT NOT NULL UNIQUE, "
                        + C_TITLE + " TEXT, "
                        + C_COVER + " TEXT, "
                        + C_CLASS_ID + " TEXT, "
                        + C_COURSE_ID + " TEXT, "
                        + C_LESSON_ID + " TEXT, "
                        + C_COURSE_NAME + " TEXT, "
                        + C_LESSON_NAME + " TEXT, "
                        + C_STATUS + " TEXT NOT NULL, "
                        + C_PROGRESS + " INTEGER NOT NULL DEFAULT 0, "
                        + C_SIZE + " INTEGER NOT NULL DEFAULT 0, "
                        + C_SAVE_PATH + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private synchronized SQLiteDatabase db() {
        if (helper == null) {
            throw new IllegalStateException("DatabaseManager.createDataBase(Context) was not called");
        }
        return helper.getWritableDatabase();
    }

    /** Adds the record of info.getVid(), or replaces the one there. */
    public void insert(AliyunDownloadMediaInfo info) {
        db().insertWithOnConflict(TABLE, null, values(info), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Writes info over the record of its vid; no record, no change. */
    public void update(AliyunDownloadMediaInfo info) {
        db().update(TABLE, values(info), C_VID + " = ?", new String[]{info.getVid()});
    }

    /** The record of vid, or null. */
    public AliyunDownloadMediaInfo select(String vid) {
        List<AliyunDownloadMediaInfo> list = query(C_VID + " = ?", new String[]{vid});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<AliyunDownloadMediaInfo> selectAll() {
        return query(null, null);
    }

    public List<AliyunDownloadMediaInfo> selectCompletedList() {
        return query(C_STATUS + " = ?", new String[]{Status.Complete.name()});
    }

    public List<AliyunDownloadMediaInfo> selectCourseCompletedList(String courseId) {
        return query(C_STATUS + " = ? AND " + C_COURSE_ID + " = ?",
                new String[]{Status.Complete.name(), courseId == null ? "" : courseId});
    }

    /** Downloads running or queued. */
    public List<AliyunDownloadMediaInfo> selectDownloadingList() {
        return query(C_STATUS + " IN (?, ?)", new String[]{Status.Start.name(), Status.Wait.name()});
    }

    public List<AliyunDownloadMediaInfo> selectStopList() {
        return query(C_STATUS + " = ?", new String[]{Status.Stop.name()});
    }

    public void delete(String vid) {
        db().delete(TABLE, C_VID + " = ?", new String[]{vid});
    }

    public void deleteAll() {
        db().delete(TABLE, null, null);
    }

    private List<AliyunDownloadMediaInfo> query(String selection, String[] args) {
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        try (Cursor c = db().query(TABLE, null, selection, args, null, null, "_id")) {
            while (c.moveToNext()) {
                AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
                info.setVid(c.getString(c.getColumnIndexOrThrow(C_VID)));
                info.setTitle(c.getString(c.getColumnIndexOrThrow(C_TITLE)));
                info.setCoverUrl(c.getString(c.getColumnIndexOrThrow(C_COVER)));
                info.setmClassId(c.getString(c.getColumnIndexOrThrow(C_CLASS_ID)));
                info.setmCourseId(c.getString(c.getColumnIndexOrThrow(C_COURSE_ID)));
                info.setmLessonId(c.getString(c.getColumnIndexOrThrow(C_LESSON_ID)));
                info.setCourseName(c.getString(c.getColumnIndexOrThrow(C_COURSE_NAME)));
                info.setLessonIdName(c.getString(c.getColumnIndexOrThrow(C_LESSON_NAME)));
                info.setStatus(Status.valueOf(c.getString(c.getColumnIndexOrThrow(C_STATUS))));
                info.setProgress(c.getInt(c.getColumnIndexOrThrow(C_PROGRESS)));
                info.setSize(c.getLong(c.getColumnIndexOrThrow(C_SIZE)));
                info.setSavePath(c.getString(c.getColumnIndexOrThrow(C_SAVE_PATH)));
                list.add(info);
            }
        }
        return list;
    }

    private static ContentValues values(AliyunDownloadMediaInfo info) {
        ContentValues v = new ContentValues();
        v.put(C_VID, info.getVid());
        v.put(C_TITLE, info.getTitle());
        v.put(C_COVER, info.getCoverUrl());
        v.put(C_CLASS_ID, info.getmClassId());
        v.put(C_COURSE_ID, info.getmCourseId());
        v.put(C_LESSON_ID, info.getmLessonId());
        v.put(C_COURSE_NAME, info.getCourseName());
        v.put(C_LESSON_NAME, info.getLessonIdName());
        v.put(C_STATUS, info.getStatus().name());
        v.put(C_PROGRESS, info.getProgress());
        v.put(C_SIZE, info.getSize());
        v.put(C_SAVE_PATH, info.getSavePath());
        return v;
    }
}
