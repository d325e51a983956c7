package com.jallerex.yixiaoshu.module.palyer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ClassesPalyerActivityTest extends AppTestCase {

    /** Opens the player as the app does: Me tab's "my classes" list, tap the class. */
    private ClassesPalyerActivity openFromMyClasses() {
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), UserCourseOrClassActivity.class)
                .putExtra("user_own_list_type", "2");
        UserCourseOrClassActivity list = launch(mine);
        clickRow(list.findViewById(R.id.rcv_user_course_class_list), 0);
        return playerReady(launch(nextStarted()));
    }

    private ClassesPalyerActivity playerReady(ClassesPalyerActivity player) {
        waitFor(() -> playing(player).startsWith("在线："));
        return player;
    }

    private static void clickRow(RecyclerView list, int row) {
        waitFor(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
    }

    /** What the player view says it plays: "在线：<lesson>\n<state> · <speed>". */
    private static String playing(ClassesPalyerActivity player) {
        AliyunVodPlayerView view = player.findViewById(R.id.video_view);
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    private BackendState.StudyLog lastLog(int lessonId) {
        return backend.state().lastLog(1, lessonId);
    }

    @Test
    public void playsAClassPicksALessonFromTheChapterDialogAndSavesOnBack() {
        login();
        ClassesPalyerActivity player = openFromMyClasses();
        assertEquals("建设工程项目管理", text(player, R.id.text_title));
        assertEquals("共3节", text(player, R.id.text_zhangjie));
        assertEquals("（共2门）", text(player, R.id.tv_course_num));
        assertTrue(playing(player).startsWith("在线：1.1 组织结构"));

        player.findViewById(R.id.text_zhangjie).performClick();
        Dialog chapters = ShadowDialog.getLatestDialog();
        assertTrue(chapters instanceof PalyerDialog);
        RecyclerView chapterList = chapters.findViewById(R.id.rv_palyer_course);
        waitFor(() -> chapterList.getChildCount() == 2);
        clickRow(chapterList.getChildAt(0).findViewById(R.id.rcv_course_lesson), 1);
        waitFor(() -> playing(player).startsWith("在线：1.2 项目经理"));

        byText(player.findViewById(R.id.video_view), "播放").performClick();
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
        SP2Utils.getInstance().put("sbIsNext", true);
        PathRouter.route2ClassPalyer("202", "104", "工程法规入门", null, 1, "0");
        ClassesPalyerActivity player = playerReady(launch(nextStarted()));
        assertTrue(playing(player).startsWith("在线：1.1 法规层级"));

        byText(player.findViewById(R.id.video_view), "结束").performClick();
        waitFor(() -> playing(player).startsWith("在线：1.2 建设许可"));

        byText(player.findViewById(R.id.video_view), "结束").performClick();
        assertEquals("已播放完最后一节", ShadowToast.getTextOfLatestToast());

        SP2Utils.getInstance().put("sbIsNext", false);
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
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            login();
            PathRouter.route2ClassPalyer("202", "103", "建设工程项目管理", null, 1, "0");
            ClassesPalyerActivity player = playerReady(launch(nextStarted()));
            assertEquals(0, lastLog(10311).seconds);
            byText(player.findViewById(R.id.video_view), "播放").performClick();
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
        collectSeekBars(panel, bars, new int[1]);
        bars[0].setProgress(100);
        assertEquals(100, view.getScreenBrightness());
        assertEquals(100 / 255f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        bars[1].setProgress(50);
        assertEquals(0.5f, view.getCurrentVolume(), 0.001f);
    }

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
        waitFor(() -> text(player, R.id.tv_number).startsWith("(共"));
        player.findViewById(R.id.cl_exercise).performClick();
        Intent exercises = nextStarted();
        assertEquals(ChapterExerciseListActivity.class.getName(), exercises.getComponent().getClassName());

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

    /** A download record as the downloader leaves it on the device (see CacheListActivityTest). */
    private static void downloaded(String vid, String lessonId, String path) {
        DatabaseManager.getInstance().createDataBase(RuntimeEnvironment.getApplication());
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid(vid);
        info.setmClassId("202");
        info.setmCourseId("104");
        info.setmLessonId(lessonId);
        info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
        info.setProgress(100);
        info.setSavePath(path);
        DatabaseManager.getInstance().insert(info);
    }

    @Test
    public void aDownloadedLessonPlaysFromItsFileAndARecordWithoutFileIsDropped() throws Exception {
        login();
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "yxs_save/v-10411.mp4");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        downloaded("v-10411", "10411", file.getAbsolutePath());
        downloaded("v-10412", "10412", file.getParent() + "/v-10412.mp4");

        PathRouter.route2ClassPalyer("202", "104", "工程法规入门", "10411", 1, "0");
        ClassesPalyerActivity player = launch(nextStarted());
        waitFor(() -> playing(player).startsWith("本地：1.1 法规层级"));

        PathRouter.route2ClassPalyer("202", "104", "工程法规入门", "10412", 1, "0");
        ClassesPalyerActivity online = playerReady(launch(nextStarted()));
        assertTrue(playing(online).startsWith("在线：1.2 建设许可"));
        assertNull(DatabaseManager.getInstance().select("v-10412"));
        assertNotNull(DatabaseManager.getInstance().select("v-10411"));
    }
}
