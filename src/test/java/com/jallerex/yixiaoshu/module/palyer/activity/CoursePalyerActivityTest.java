/*
 * Drives the course player screen from routing to playback, lesson changes, replay, the exercise
 * entry, locked lessons and leaving, and checks what the backend recorded in its StudyLog list.
 * Each test logs in, then `open` routes to the player and waits for a lesson title. `tapPlay` must
 * come before `play`: it waits until the player reports it is prepared and then presses play.
 * `play` moves the main looper's clock, which is the only way playback time passes here. `log`
 * reads the newest log of a lesson, so a test can tell a saved position or a replay apart from
 * earlier entries.
 */
package com.jallerex.yixiaoshu.module.palyer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.activity.ChapterExerciseListActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CoursePalyerActivityTest extends AppTestCase {

    /**
     * Returns only once the lesson title is non-empty, so callers can read the resumed lesson at
     * once. With buyFlag 1 and "0.00" the course counts as bought; with 0 and "99.00" the paid
     * lessons stay locked and the price shows up in the refusal toast.
     */
    private static CoursePalyerActivity open(String courseId, int buyFlag, String price) {
        PathRouter.route2CoursePalyer(courseId, "课程", null, buyFlag, price);
        CoursePalyerActivity screen = launch(nextStarted());
        waitFor(() -> !lesson(screen).isEmpty());
        return screen;
    }

    private static String lesson(CoursePalyerActivity screen) {
        return ((TextView) screen.findViewById(R.id.text_kecheng2)).getText().toString();
    }

    private static View player(CoursePalyerActivity screen) {
        return screen.findViewById(R.id.video_view);
    }

    /** Waits until the source is prepared at its position, then taps the player's play button. */
    private static void tapPlay(CoursePalyerActivity screen) {
        waitFor(() -> infoContains(screen, "已就绪"));
        byText(player(screen), "播放").performClick();
    }

    private static boolean infoContains(CoursePalyerActivity screen, String part) {
        return findText(player(screen), part) != null;
    }

    /**
     * Searches depth-first and tests the root before its children, so the first TextView whose
     * text contains part wins. Returns null when nothing matches, which infoContains turns into
     * false.
     */
    private static View findText(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the lesson play for this long. */
    private static void play(long seconds) {
        // Runs the main looper's delayed tasks up to that clock time, so playback progress comes
        // only from this call. For example, play(420) after resuming at 300 s reaches 720 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Walks every log and keeps the last match, so after a replay adds an entry the newest one is
     * returned. Only entries with user id 1 count. Returns null when the lesson has no log, and
     * callers that read `.finished` or `.position` rely on a log existing.
     */
    private static BackendState.StudyLog log(BackendState st, int lessonId) {
        BackendState.StudyLog last = null;
        for (BackendState.StudyLog l : st.studyLogs) {
            if (l.userId == 1 && l.lessonId == lessonId) {
                last = l;
            }
        }
        return last;
    }

    @Test
    public void playsTheLessonReportsTheFinishGoesOnReplaysAndOpensTheExercises() {
        login();
        BackendState st = backend.state();
        CoursePalyerActivity screen = open("101", 1, "0.00");
        // resumes the last lesson at its saved position, with the backend's play auth
        assertEquals("1.2 会计等式", lesson(screen));
        assertEquals("共4节", ((TextView) screen.findViewById(R.id.text_zhangjie)).getText().toString());
        tapPlay(screen);
        assertNotNull(byText(player(screen), "在线：1.2 会计等式\n播放中 · 1.0X\n（播放器替身，无视频画面）"));

        // to the end of the 720 s video, from the 300 s it resumed at
        play(420);
        byText(player(screen), "结束").performClick();
        waitFor(() -> log(st, 10112).finished);
        // 300 s resumed plus 420 s played gives 720, the full length, which is saved with the
        // finish.
        assertEquals(720, log(st, 10112).position);

        byText(player(screen), "下一节").performClick();
        waitFor(() -> lesson(screen).equals("2.1 货币资金"));
        // A log for the next lesson exists as soon as it has loaded. Keeping the reference lets
        // the replay check compare objects.
        BackendState.StudyLog next = log(st, 10121);
        assertNotNull(next);

        tapPlay(screen);
        play(20);
        byText(player(screen), "结束").performClick();
        // Counting first lets the wait detect exactly one new entry from the replay. The identity
        // check then shows that replay adds a fresh StudyLog instead of changing the old one.
        int logs = st.studyLogs.size();
        byText(player(screen), "重播").performClick();
        waitFor(() -> st.studyLogs.size() == logs + 1);
        assertTrue(log(st, 10121) != next);

        // The exercise count loads on its own, so the test waits for it before tapping the
        // exercise entry.
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_number)).getText().toString().equals("(共36题)"));
        screen.findViewById(R.id.cl_exercise).performClick();
        // Idling runs the click's posted work, so the exercise activity start is recorded before
        // nextStarted reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent exercises = nextStarted();
        assertEquals(ChapterExerciseListActivity.class.getName(), exercises.getComponent().getClassName());
        // Both ids come back as int extras, unlike the string course id passed to open.
        assertEquals(101, exercises.getIntExtra("course_id", 0));
        assertEquals(10121, exercises.getIntExtra("lesson_id", 0));
    }

    @Test
    public void autoNextAfterTheEndSavesAndLoadsTheFollowingLesson() {
        login();
        // With this flag stored, the end of a lesson moves on without pressing next, and the
        // finished lesson is still saved.
        SP2Utils.getInstance().put("sbIsNext", true);
        CoursePalyerActivity screen = open("101", 1, "0.00");
        tapPlay(screen);
        play(420);
        byText(player(screen), "结束").performClick();
        waitFor(() -> lesson(screen).equals("2.1 货币资金"));
        assertTrue(log(backend.state(), 10112).finished);
    }

    @Test
    public void unboughtCourseLocksPaidLessonsAndBackSavesTheProgress() {
        login();
        BackendState st = backend.state();
        CoursePalyerActivity screen = open("102", 0, "99.00");
        assertEquals("1.1 法律关系", lesson(screen));
        tapPlay(screen);

        // Idling lets the lesson list lay out; otherwise position 1 may have no view holder and
        // the click would fail on null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lessons = screen.findViewById(R.id.recycler_view);
        // Row 1 is a paid lesson. Tapping it only shows the price toast and keeps the current
        // lesson.
        lessons.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("购买本课程（¥99.00）后才能观看", ShadowToast.getTextOfLatestToast());
        assertEquals("1.1 法律关系", lesson(screen));

        // The saved position checked below is 40, the same as these 40 seconds, so this lesson
        // started from 0.
        play(40);
        byText(player(screen), "结束").performClick();
        // Next is refused because the following lesson is not bought either.
        byText(player(screen), "下一节").performClick();
        assertEquals("未购买下一节课程，无法自动播放", ShadowToast.getTextOfLatestToast());

        // back saves where the user stopped; the lesson is not finished
        byText(player(screen), "返回").performClick();
        waitFor(screen::isFinishing);
        assertEquals(40, log(st, 10211).position);
        assertFalse(log(st, 10211).finished);
        // Leaving starts no other activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
