package com.jallerex.yixiaoshu.module.cache.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.activity.NewCourseDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CacheListActivityTest extends AppTestCase {

    /**
     * A download record as the downloader leaves it on the device. (The app's downloader itself
     * is never set up here: it waits for the vendor key file in assets/yxs, which the project
     * lacks.)
     */
    private static void downloaded(String vid, String courseId, String lessonId, String lesson,
                                   AliyunDownloadMediaInfo.Status status) {
        DatabaseManager.getInstance().createDataBase(RuntimeEnvironment.getApplication());
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid(vid);
        info.setmClassId("202");
        info.setmCourseId(courseId);
        info.setmLessonId(lessonId);
        info.setCourseName("课程" + courseId);
        info.setLessonIdName(lesson);
        info.setStatus(status);
        info.setProgress(status == AliyunDownloadMediaInfo.Status.Complete ? 100 : 40);
        DatabaseManager.getInstance().insert(info);
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void downloadsAreListedByCourseAndOpenTheirLessons() {
        downloaded("v-10311", "103", "10311", "1.1 组织结构", AliyunDownloadMediaInfo.Status.Complete);
        downloaded("v-10312", "103", "10312", "1.2 项目经理", AliyunDownloadMediaInfo.Status.Complete);
        downloaded("v-10411", "104", "10411", "1.1 法规层级", AliyunDownloadMediaInfo.Status.Complete);
        downloaded("v-10412", "104", "10412", "1.2 建设许可", AliyunDownloadMediaInfo.Status.Stop);

        PathRouter.route2CacheList();
        CacheListActivity cache = launch(nextStarted());
        RecyclerView courses = cache.findViewById(R.id.rv_download);
        waitFor(() -> courses.getChildCount() == 2);
        assertEquals("课程103", rowText(courses, 0, R.id.app_tv_title));
        assertEquals("2节课时", rowText(courses, 0, R.id.tv_number));
        assertEquals("1节课时", rowText(courses, 1, R.id.tv_number));
        assertEquals(View.VISIBLE, cache.findViewById(R.id.cl_downloading).getVisibility());
        assertEquals("1个正在缓存", ((TextView) cache.findViewById(R.id.tv_number_download)).getText().toString());

        courses.getChildAt(0).performClick();
        DownloadListActivity lessons = launch(nextStarted());
        RecyclerView rows = lessons.findViewById(R.id.rv_download);
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.cl_download).performClick();
        Intent course = nextStarted();
        assertEquals(NewCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("103", course.getStringExtra("course_id"));
        assertEquals("10312", course.getStringExtra("lesson_id"));

        cache.findViewById(R.id.cl_downloading).performClick();
        DownloadingListActivity queue = launch(nextStarted());
        RecyclerView queued = queue.findViewById(R.id.rv_download);
        waitFor(() -> queued.getChildCount() == 1);
        assertEquals("1.2 建设许可", rowText(queued, 0, R.id.app_tv_title));
    }

    @Test
    public void emptyCacheShowsItsHint() {
        PathRouter.route2CacheList();
        CacheListActivity cache = launch(nextStarted());
        assertEquals(View.GONE, cache.findViewById(R.id.cl_downloading).getVisibility());
        RecyclerView courses = cache.findViewById(R.id.rv_download);
        waitFor(() -> courses.getChildCount() == 1);
        assertEquals("暂无缓存数据", ((TextView) courses.getChildAt(0).findViewById(R.id.app_title)).getText().toString());
    }
}
