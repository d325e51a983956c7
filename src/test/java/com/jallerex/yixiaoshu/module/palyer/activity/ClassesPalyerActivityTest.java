/*
 * Robolectric tests of the class video player. They open it from the Me tab's class list or with
 * PathRouter.route2ClassPalyer, find out the current lesson and its source (online or local) from
 * the text of the player view's first child, and press controls by their labels. Results are
 * checked against the shared backend state (study logs, enrollments, classroom course ids) and the
 * downloader's database. Timing is controlled three ways: by idling the main looper for simulated
 * time, by swapping RxJava's computation scheduler for a TestScheduler, and by real Thread.sleep
 * calls where the player measures wall-clock time.
 */
package com.jallerex.yixiaoshu.module.palyer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.activity.ChapterExerciseListActivity;
import com.jallerex.yixiaoshu.module.palyer.dialog.PalyerDialog;
import com.jallerex.yixiaoshu.module.user.activity.UserCourseOrClassActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ClassesPalyerActivityTest extends AppTestCase {

    /** Opens the player as the app does: Me tab's "my classes" list, tap the class. */
    private ClassesPalyerActivity openFromMyClasses() {
        // The list of type "2" is the one whose first row opens the class player.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), UserCourseOrClassActivity.class)
                .putExtra("user_own_list_type", "2");
        UserCourseOrClassActivity list = launch(mine);
        clickRow(list.findViewById(R.id.rcv_user_course_class_list), 0);
        return playerReady(launch(nextStarted()));
    }

    private ClassesPalyerActivity playerReady(ClassesPalyerActivity player) {
        // Ready means the text starts with the online prefix. Offline playback begins with "本地："
        // instead, so the offline launch further down waits on its own text rather than using this
        // helper.
        waitFor(() -> playing(player).startsWith("在线："));
        return player;
    }

    private static void clickRow(RecyclerView list, int row) {
        // Rows exist only once the adapter has bound its data, so it waits for them. getChildAt
        // counts laid-out children, not adapter positions.
        waitFor(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
    }

    /** What the player view says it plays: "在线：<lesson>\n<state> · <speed>". */
    private static String playing(ClassesPalyerActivity player) {
        AliyunVodPlayerView view = player.findViewById(R.id.video_view);
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    private BackendState.StudyLog lastLog(int lessonId) {
        // Returns the backend's latest study log for the lesson. The tests read its position,
        // finished, classroomId and seconds fields.
        return backend.state().lastLog(1, lessonId);
    }

    @Test
    public void playsAClassPicksALessonFromTheChapterDialogAndSavesOnBack() {
        login();
        ClassesPalyerActivity player = openFromMyClasses();
        assertEquals("建设工程项目管理", text(player, R.id.text_title));
        // The class 202 shown here holds 2 courses, and the opened course lists 3 lessons.
        assertEquals("共3节", text(player, R.id.text_zhangjie));
        assertEquals("（共2门）", text(player, R.id.tv_course_num));
        assertTrue(playing(player).startsWith("在线：1.1 组织结构"));

        player.findViewById(R.id.text_zhangjie).performClick();
        Dialog chapters = ShadowDialog.getLatestDialog();
        assertTrue(chapters instanceof PalyerDialog);
        RecyclerView chapterList = chapters.findViewById(R.id.rv_palyer_course);
        waitFor(() -> chapterList.getChildCount() == 2);
        // Row 1 of the first chapter's nested lesson list is lesson 1.2, which becomes the playing
        // lesson.
        clickRow(chapterList.getChildAt(0).findViewById(R.id.rcv_course_lesson), 1);
        waitFor(() -> playing(player).startsWith("在线：1.2 项目经理"));

        byText(player.findViewById(R.id.video_view), "播放").performClick();
        // Thirty seconds of looper time advance playback by 30 s, so back saves position 30 for
        // lesson 10312 in classroom 202.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        byText(player.findViewById(R.id.video_view), "返回").performClick();
        waitFor(player::isFinishing);
        // back saves where the user stopped; the lesson is not played to its end
        assertEquals(30, lastLog(10312).position);
        assertFalse(lastLog(10312).finished);
        assertEquals(Integer.valueOf(202), lastLog(10312).classroomId);
    }

    @Test
    public void autoNextFollowsTheSettingAndStopsAtTheLastLesson() {
        login();
        // With sbIsNext true, ending lesson 1.1 moves on to 1.2, and ending 1.2, the last lesson,
        // only shows a toast.
        SP2Utils.getInstance().put("sbIsNext", true);
        PathRouter.route2ClassPalyer("202", "104", "工程法规入门", null, 1, "0");
        ClassesPalyerActivity player = playerReady(launch(nextStarted()));
        assertTrue(playing(player).startsWith("在线：1.1 法规层级"));

        byText(player.findViewById(R.id.video_view), "结束").performClick();
        waitFor(() -> playing(player).startsWith("在线：1.2 建设许可"));

        byText(player.findViewById(R.id.video_view), "结束").performClick();
        assertEquals("已播放完最后一节", ShadowToast.getTextOfLatestToast());

        SP2Utils.getInstance().put("sbIsNext", false);
        // With sbIsNext false, ending lesson 1.1 leaves it selected with "播放结束" in the player
        // text.
        PathRouter.route2ClassPalyer("202", "104", "工程法规入门", "10411", 1, "0");
        ClassesPalyerActivity again = playerReady(launch(nextStarted()));
        byText(again.findViewById(R.id.video_view), "结束").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(playing(again).contains("播放结束"));
        assertTrue(playing(again).startsWith("在线：1.1 法规层级"));
    }

    @Test
    public void lockedLessonsNeedThePurchase() {
        login();
        backend.state().enrollments.clear();
        SP2Utils.getInstance().put("sbIsNext", true);
        PathRouter.route2ClassPalyer("201", "103", "建设工程项目管理", null, 0, "0");
        launch(nextStarted());
        // 201 holds 101 and 102, not 103: the server refuses, the screen shows its message.
        waitFor(() -> "该课程不属于此班级".equals(ShadowToast.getTextOfLatestToast()));

        // Once course 103 is added to class 201 the player opens, but the enrollments stay empty.
        // A locked row and auto-next are then both refused with toasts, and lesson 1.1 keeps
        // playing.
        backend.state().classroom(201).courseIds.add(103);
        PathRouter.route2ClassPalyer("201", "103", "建设工程项目管理", null, 0, "0");
        ClassesPalyerActivity buyer = playerReady(launch(nextStarted()));
        clickRow(buyer.findViewById(R.id.recycler_view), 1);
        assertEquals("购买本课程后才能观看", ShadowToast.getTextOfLatestToast());
        byText(buyer.findViewById(R.id.video_view), "结束").performClick();
        assertEquals("未购买下一节课程，无法自动播放", ShadowToast.getTextOfLatestToast());
        assertTrue(playing(buyer).startsWith("在线：1.1 组织结构"));
    }

    @Test
    public void progressIsReportedOnTheTimer() {
        TestScheduler clock = new TestScheduler();
        // The report timer runs on the computation scheduler, so with a TestScheduler it fires
        // only when the clock is advanced. RxJavaPlugins.reset in finally restores the real
        // schedulers for other tests.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            login();
            PathRouter.route2ClassPalyer("202", "103", "建设工程项目管理", null, 1, "0");
            ClassesPalyerActivity player = playerReady(launch(nextStarted()));
            assertEquals(0, lastLog(10311).seconds);
            byText(player.findViewById(R.id.video_view), "播放").performClick();
            // The looper (playback) and the TestScheduler (timer) are advanced in step. After 89 s
            // nothing has been reported, and the 90th second brings the first report with seconds
            // above 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(89));
            clock.advanceTimeBy(89, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, lastLog(10311).seconds);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            waitFor(() -> lastLog(10311).seconds > 0);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void moreSetsSpeedVolumeAndBrightness() {
        login();
        PathRouter.route2ClassPalyer("202", "103", "建设工程项目管理", null, 1, "0");
        ClassesPalyerActivity player = playerReady(launch(nextStarted()));
        AliyunVodPlayerView view = player.findViewById(R.id.video_view);
        byText(view, "更多").performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        View panel = more.getWindow().getDecorView();
        ((RadioButton) panel.findViewById(R.id.rb_speed_twice)).performClick();
        assertEquals(SpeedValue.Twice, view.getCurrentSpeed());
        SeekBar[] bars = new SeekBar[2];
        // The seek bars are collected in tree order. bars[0] is brightness: 100 is kept as 100 and
        // sets the window to 100/255, about 0.392. bars[1] is volume, where 50 gives 0.5.
        collectSeekBars(panel, bars, new int[1]);
        bars[0].setProgress(100);
        assertEquals(100, view.getScreenBrightness());
        assertEquals(100 / 255f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        bars[1].setProgress(50);
        assertEquals(0.5f, view.getCurrentVolume(), 0.001f);
    }

    /**
     * Depth-first, pre-order walk that shares the counter n[0] across calls. Finding more seek
     * bars than out holds throws ArrayIndexOutOfBoundsException.
     */
    private static void collectSeekBars(View root, SeekBar[] out, int[] n) {
        if (root instanceof SeekBar) {
            out[n[0]++] = (SeekBar) root;
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collectSeekBars(((ViewGroup) root).getChildAt(i), out, n);
            }
        }
    }

    @Test
    public void exercisesOpenOnlyWhenTheCourseHasQuestions() {
        login();
        PathRouter.route2ClassPalyer("202", "103", "建设工程项目管理", null, 1, "0");
        ClassesPalyerActivity player = playerReady(launch(nextStarted()));
        // "(共" appears once the question count has loaded, so the click below acts on a loaded
        // course.
        waitFor(() -> text(player, R.id.tv_number).startsWith("(共"));
        player.findViewById(R.id.cl_exercise).performClick();
        Intent exercises = nextStarted();
        assertEquals(ChapterExerciseListActivity.class.getName(), exercises.getComponent().getClassName());

        // Setting questionNum to 0 for every lesson of course 104 makes that course show "(暂无习题)",
        // and the click then shows a toast instead of opening the list.
        for (BackendState.Course c : backend.state().courses) {
            if (c.id == 104) {
                for (BackendState.Chapter ch : c.chapters) {
                    for (BackendState.Lesson l : ch.lessons) {
                        l.questionNum = 0;
                    }
                }
            }
        }
        PathRouter.route2ClassPalyer("202", "104", "工程法规入门", null, 1, "0");
        ClassesPalyerActivity none = playerReady(launch(nextStarted()));
        waitFor(() -> "(暂无习题)".equals(text(none, R.id.tv_number)));
        none.findViewById(R.id.cl_exercise).performClick();
        assertEquals("暂无习题", ShadowToast.getTextOfLatestToast());
        assertNotNull(none);
    }

    /** The downloader's record of a vid (null: none). */
    private static AliyunDownloadMediaInfo record(String vid) {
        return DatabaseManager.getInstance().select(vid);
    }

    private static boolean complete(String vid) {
        return record(vid) != null && record(vid).getStatus() == AliyunDownloadMediaInfo.Status.Complete;
    }

    /** Taps the player's download button, storage access granted. */
    private static void download(ClassesPalyerActivity player) {
        // Granting first makes the tap go straight to the download. The permission request path is
        // covered by the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byText(player.findViewById(R.id.video_view), "下载").performClick();
    }

    @Test
    public void downloadsALessonPlaysItOfflineAndClearsIt() {
        login();
        PathRouter.route2ClassPalyer("202", "104", "工程法规入门", "10411", 1, "0");
        ClassesPalyerActivity player = playerReady(launch(nextStarted()));
        download(player);
        waitFor(() -> complete("v-10411"));
        waitFor(() -> "缓存完成".equals(ShadowToast.getTextOfLatestToast()));
        File file = new File(record("v-10411").getSavePath());
        assertTrue(file.isFile());

        PathRouter.route2ClassPalyer("202", "104", "工程法规入门", "10411", 1, "0");
        // launch alone, because playerReady waits for the online prefix and this player starts
        // from the local file.
        ClassesPalyerActivity offline = launch(nextStarted());
        waitFor(() -> playing(offline).startsWith("本地：1.1 法规层级"));

        byText(offline.findViewById(R.id.video_view), "更多").performClick();
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清除缓存").performClick();
        // Confirming the hint dialog deletes the file and its record, and playback switches back
        // to the online source.
        ShadowDialog.getLatestDialog().findViewById(R.id.libcore_tv_my_hint_confirm).performClick();
        waitFor(() -> playing(offline).startsWith("在线：1.1 法规层级"));
        assertFalse(file.exists());
        assertNull(record("v-10411"));
    }

    @Test
    public void aSecondTapSaysWhereTheDownloadIsAndALostFileStreamsAgain() throws Exception {
        login();
        PathRouter.route2ClassPalyer("202", "104", "工程法规入门", "10412", 1, "0");
        ClassesPalyerActivity player = playerReady(launch(nextStarted()));
        download(player);
        waitFor(() -> record("v-10412") != null);
        Thread.sleep(1000); // the player drops a tap within 1000 ms (wall clock) of the last one
        byText(player.findViewById(R.id.video_view), "下载").performClick();
        // While a download runs, a second tap only reports it; after it completes, a tap reports
        // that instead.
        assertEquals("该视频正在缓存中", ShadowToast.getTextOfLatestToast());
        waitFor(() -> complete("v-10412"));
        byText(player.findViewById(R.id.video_view), "下载").performClick();
        assertEquals("该视频已缓存完成", ShadowToast.getTextOfLatestToast());

        // Only the file is deleted. The next open finds it gone, drops the record and streams
        // lesson 1.2 online.
        assertTrue(new File(record("v-10412").getSavePath()).delete());
        PathRouter.route2ClassPalyer("202", "104", "工程法规入门", "10412", 1, "0");
        ClassesPalyerActivity online = playerReady(launch(nextStarted()));
        assertTrue(playing(online).startsWith("在线：1.2 建设许可"));
        assertNull(record("v-10412"));
    }

    @Test
    public void storageRefusedStartsNoDownloadAndGrantedStartsIt() throws Exception {
        login();
        PathRouter.route2ClassPalyer("202", "104", "工程法规入门", "10411", 1, "0");
        ClassesPalyerActivity player = playerReady(launch(nextStarted()));
        View button = byText(player.findViewById(R.id.video_view), "下载");
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        button.performClick();
        waitFor(() -> shadowOf(player).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(player).getLastRequestedPermission();
        // The test answers the permission request itself, passing the request's code with the two
        // permissions in the same order as the results.
        player.onRequestPermissionsResult(asked.requestCode, storage,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("没有sd卡读写权限, 无法下载", ShadowToast.getTextOfLatestToast());
        assertNull(record("v-10411"));

        Thread.sleep(1000); // the player drops a tap within 1000 ms (wall clock) of the last one
        button.performClick();
        // A new request object shows the second tap asked again. The permissions are granted on
        // the application before the positive answer, so the download can start and complete.
        waitFor(() -> shadowOf(player).getLastRequestedPermission() != asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        player.onRequestPermissionsResult(asked.requestCode, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> complete("v-10411"));
    }
}
