/*
 * Robolectric tests drive lesson downloads from start to end. Each test starts downloads by
 * routing to the class player and tapping its download button once per lesson. It then opens the
 * cache list, a course's lesson list or the downloading queue and acts on their rows. The
 * downloader's database is the state the helpers read, so assertions check what the screens show,
 * which records remain and whether saved files are gone after a delete. Order matters: downloads
 * must be started before a list is launched, and every delete tap must be followed by confirm,
 * because deletion goes through a dialog.
 */
package com.jallerex.yixiaoshu.module.cache.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.activity.NewCourseDetailActivity;
import com.jallerex.yixiaoshu.module.palyer.activity.ClassesPalyerActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CacheListActivityTest extends AppTestCase {

    /** The downloader's record of a vid (null: none). */
    private static AliyunDownloadMediaInfo record(String vid) {
        return DatabaseManager.getInstance().select(vid);
    }

    /**
     * True only when a record exists and its status is Complete; a missing record gives false
     * rather than an exception, because && stops before getStatus is called on null.
     */
    private static boolean complete(String vid) {
        return record(vid) != null && record(vid).getStatus() == AliyunDownloadMediaInfo.Status.Complete;
    }

    /** Opens the class player at a lesson of class 202 and taps its download button. */
    private void download(String courseId, String lessonId) {
        // The class id is always 202 and the title is built from the course id, so course 103 gets
        // "课程103". The player is then launched from the intent this route started.
        PathRouter.route2ClassPalyer("202", courseId, "课程" + courseId, lessonId, 1, "0");
        ClassesPalyerActivity player = launch(nextStarted());
        AliyunVodPlayerView video = player.findViewById(R.id.video_view);
        // Holds until the video view's first child shows text starting with "在线：", so the player
        // has loaded the lesson before its download button is tapped.
        waitFor(() -> ((TextView) video.getChildAt(0)).getText().toString().startsWith("在线："));
        // Storage write permission is granted just before the tap that needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byText(video, "下载").performClick();
        // Records are keyed by "v-" plus the lesson id, so lesson 10311 becomes vid "v-10311".
        // Returning only once that record exists means the next download call queues behind this
        // one.
        waitFor(() -> record("v-" + lessonId) != null);
    }

    private static void confirm() {
        // Clicks the confirm button of the most recent dialog, so it must come right after the tap
        // that opened the delete prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.libcore_tv_my_hint_confirm).performClick();
    }

    /**
     * The row index is a visible child index, not an adapter position; the two agree only while
     * every row is on screen, which holds for these short lists.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void downloadsAreListedByCourseOpenedAndDeleted() {
        login();
        download("103", "10311");
        download("103", "10312");
        download("104", "10411");
        // All three downloads must finish before the cache list opens, so the in-progress strip is
        // hidden, as checked below.
        waitFor(() -> complete("v-10311") && complete("v-10312") && complete("v-10411"));

        PathRouter.route2CacheList();
        CacheListActivity cache = launch(nextStarted());
        RecyclerView courses = cache.findViewById(R.id.rv_download);
        // Three lessons in two courses give two rows: course 103 holds two lessons ("2节课时") and
        // course 104 holds one.
        waitFor(() -> courses.getChildCount() == 2);
        assertEquals("建设工程项目管理", rowText(courses, 0, R.id.app_tv_title));
        assertEquals("2节课时", rowText(courses, 0, R.id.tv_number));
        assertEquals("1节课时", rowText(courses, 1, R.id.tv_number));
        assertEquals(View.GONE, cache.findViewById(R.id.cl_downloading).getVisibility());

        courses.getChildAt(0).performClick();
        DownloadListActivity lessons = launch(nextStarted());
        RecyclerView rows = lessons.findViewById(R.id.rv_download);
        waitFor(() -> rows.getChildCount() == 2);
        // Tapping the body of a lesson row opens the course detail at that lesson, so the intent
        // carries course 103 and lesson 10312 rather than starting the player.
        rows.getChildAt(1).findViewById(R.id.cl_download).performClick();
        Intent course = nextStarted();
        assertEquals(NewCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("103", course.getStringExtra("course_id"));
        assertEquals("10312", course.getStringExtra("lesson_id"));

        // The save path is read before deleting, because the record that holds it is gone
        // afterwards.
        File file = new File(record("v-10311").getSavePath());
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        confirm();
        waitFor(() -> rows.getChildCount() == 1);
        // Only lesson 10312 is left, so its title is now in row 0.
        assertEquals("1.2 项目经理", rowText(rows, 0, R.id.app_tv_title));
        assertFalse(file.exists());
        assertNull(record("v-10311"));
    }

    @Test
    public void theDownloadingQueuePausesResumesAndDeletes() throws Exception {
        login();
        download("104", "10411");
        download("104", "10412");
        PathRouter.route2CacheList();
        CacheListActivity cache = launch(nextStarted());
        // Neither download has finished when the list opens, so both count as in progress:
        // "2个正在缓存".
        assertEquals("2个正在缓存", ((TextView) cache.findViewById(R.id.tv_number_download)).getText().toString());
        cache.findViewById(R.id.cl_downloading).performClick();
        DownloadingListActivity queue = launch(nextStarted());
        RecyclerView queued = queue.findViewById(R.id.rv_download);
        waitFor(() -> queued.getChildCount() == 2);
        assertEquals("1.1 法规层级", rowText(queued, 0, R.id.app_tv_title));

        // Tapping the body of a queued row pauses it: the progress label turns to "继续缓存" and the
        // record's status becomes Stop.
        queued.getChildAt(0).findViewById(R.id.cl_downloading).performClick();
        waitFor(() -> "继续缓存".equals(rowText(queued, 0, R.id.tv_number_progress)));
        assertEquals(AliyunDownloadMediaInfo.Status.Stop, record("v-10411").getStatus());

        // The path of the second download is captured before its record is deleted.
        File file = new File(record("v-10412").getSavePath());
        queued.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        confirm();
        waitFor(() -> queued.getChildCount() == 1);
        assertNull(record("v-10412"));

        Thread.sleep(1000); // the queue drops a tap within 1000 ms (wall clock) of the last one
        // A second tap on the same paused row resumes it.
        queued.getChildAt(0).findViewById(R.id.cl_downloading).performClick();
        waitFor(() -> complete("v-10411"));
        // Once the last item completes the queue is empty, and its only row is the placeholder
        // with the empty hint.
        waitFor(() -> "暂无缓存数据".equals(rowText(queued, 0, R.id.app_title)));
        assertFalse(file.exists());
    }

    @Test
    public void deleteConfirmedAfterTheListChangedDeletesTheTappedDownload() {
        login();
        download("104", "10411");
        download("104", "10412");
        PathRouter.route2DownloadingList();
        DownloadingListActivity queue = launch(nextStarted());
        RecyclerView queued = queue.findViewById(R.id.rv_download);
        waitFor(() -> queued.getChildCount() == 2);
        // Pausing the second download keeps it in the list while the first one is left to
        // complete.
        queued.getChildAt(1).findViewById(R.id.cl_downloading).performClick();
        waitFor(() -> "继续缓存".equals(rowText(queued, 1, R.id.tv_number_progress)));

        // while the confirm dialog is open, the other download finishes and the list reloads
        queued.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        // The dialog stays open while 10411 completes and leaves the list, so the tapped row has
        // moved. The confirm must still delete 10412, the download that was tapped, and must not
        // touch the completed one.
        waitFor(() -> complete("v-10411") && queued.getChildCount() == 1);
        confirm();
        assertNull(record("v-10412"));
        assertTrue(complete("v-10411"));
    }

    @Test
    public void atMostThreeRunAtOnceAndDeletingOneStartsTheNext() {
        login();
        download("103", "10311");
        download("103", "10312");
        download("103", "10321");
        download("104", "10411");
        // Three downloads are already started, so the fourth stays in Wait.
        assertEquals(AliyunDownloadMediaInfo.Status.Wait, record("v-10411").getStatus());

        PathRouter.route2DownloadingList();
        DownloadingListActivity queue = launch(nextStarted());
        RecyclerView queued = queue.findViewById(R.id.rv_download);
        waitFor(() -> queued.getChildCount() == 4);
        // The fourth row, the waiting one, shows "等待缓存".
        assertEquals("等待缓存", rowText(queued, 3, R.id.tv_number_progress));

        File file = new File(record("v-10311").getSavePath());
        queued.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        confirm();
        // Checked right after confirm, with no wait: deleting a running download moves the waiting
        // one to Start at once.
        assertEquals(AliyunDownloadMediaInfo.Status.Start, record("v-10411").getStatus());
        waitFor(() -> complete("v-10312") && complete("v-10321") && complete("v-10411"));
        assertNull(record("v-10311"));
        assertFalse(file.exists());
    }

    @Test
    public void emptyCacheShowsItsHint() {
        // With no login and no downloads, the in-progress strip is hidden and the list shows a
        // single hint row.
        PathRouter.route2CacheList();
        CacheListActivity cache = launch(nextStarted());
        assertEquals(View.GONE, cache.findViewById(R.id.cl_downloading).getVisibility());
        RecyclerView courses = cache.findViewById(R.id.rv_download);
        waitFor(() -> courses.getChildCount() == 1);
        assertEquals("暂无缓存数据", ((TextView) courses.getChildAt(0).findViewById(R.id.app_title)).getText().toString());
    }
}
