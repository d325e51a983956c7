/*
 * Reorders study plans on the adjust screen by sending real touch events, then checks the sort
 * values saved in the backend. Plans are seeded with `addThreePlans` before `openPlanScreen`.
 * `openAdjust` waits for three loaded plan rows, then opens the adjust screen and waits for its
 * rows. `drag` long-presses a row and moves down in steps with short idles between them.
 * Confirming saves sorts numbered from 1 at the top and closes the screen.
 */
package com.jallerex.yixiaoshu.module.study.activity;

import static com.jallerex.yixiaoshu.module.study.activity.StudyPlanActivityTest.openPlanScreen;
import static com.jallerex.yixiaoshu.module.study.fragment.StudyPlanFragmentTest.addPlan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.host.backend.BackendState;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import java.time.Duration;

import org.junit.Test;

public class StudyPlanAdjustActivityTest extends AppTestCase {

    @Test
    public void planIsReorderedByDragAndSaved() {
        addThreePlans();
        StudyPlanActivity planScreen = openPlanScreen();
        RecyclerView plan = planScreen.findViewById(R.id.rv_study_plan);
        StudyPlanAdjustActivity screen = openAdjust(planScreen);
        RecyclerView rows = screen.findViewById(R.id.rv_study_plan);

        // Moving row 0 (course 101) to the bottom gives the order 103, 104, 101, which is saved
        // below as sorts 1, 2 and 3.
        drag(rows, 0, 2);
        assertEquals("建设工程项目管理", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("初级会计实务精讲", text(rows.getChildAt(2), R.id.tv_title));

        screen.findViewById(R.id.tv_confirm).performClick();
        waitFor(screen::isFinishing);
        assertEquals(3, sortOf(101));
        assertEquals(1, sortOf(103));
        assertEquals(2, sortOf(104));
        // The plan screen reloads in the new order.
        waitFor(() -> "建设工程项目管理".equals(text(plan.getChildAt(0), R.id.tv_title)));
    }

    @Test
    public void aFastDragOverTwoRowsSavesTheOrderShown() {
        addThreePlans();
        StudyPlanAdjustActivity screen = openAdjust(openPlanScreen());
        RecyclerView rows = screen.findViewById(R.id.rv_study_plan);

        // The finger passes row 1 within one frame: the first row lands at the bottom at once.
        drag(rows, 0, 2, rows.getChildAt(0).getHeight() * 9 / 4);
        assertEquals("建设工程项目管理", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("工程法规入门", text(rows.getChildAt(1), R.id.tv_title));
        assertEquals("初级会计实务精讲", text(rows.getChildAt(2), R.id.tv_title));
        screen.findViewById(R.id.tv_confirm).performClick();
        waitFor(screen::isFinishing);
        assertEquals(1, sortOf(103));
        assertEquals(2, sortOf(104));
        assertEquals(3, sortOf(101));
    }

    @Test
    public void withoutAPlanItHintsAndSavesNothing() {
        StudyPlanActivity planScreen = openPlanScreen();
        planScreen.findViewById(R.id.iv_study_plan_rank).performClick();
        StudyPlanAdjustActivity screen = launch(nextStarted());
        RecyclerView rows = screen.findViewById(R.id.rv_study_plan);
        waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.app_title) != null);
        assertEquals("当前无学习计划", text(rows.getChildAt(0), R.id.app_title));
        screen.findViewById(R.id.tv_confirm).performClick();
        // Idling runs the confirm's work. The screen stays open because there is no plan to save.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }

    /** Plans of courses 101, 103, 104 in this order. */
    void addThreePlans() {
        addPlan(backend.state(), 101, 10111, 1);
        addPlan(backend.state(), 103, 10311, 1);
        addPlan(backend.state(), 104, 10411, 1);
    }

    /** The plan screen's "order" button. */
    static StudyPlanAdjustActivity openAdjust(StudyPlanActivity planScreen) {
        // Waits for three bound plan rows before tapping the order button, so the adjust screen
        // opens after the plans have loaded.
        RecyclerView plan = planScreen.findViewById(R.id.rv_study_plan);
        waitFor(() -> plan.getChildCount() == 3 && plan.getChildAt(0).findViewById(R.id.tv_title) != null);
        planScreen.findViewById(R.id.iv_study_plan_rank).performClick();
        StudyPlanAdjustActivity screen = launch(nextStarted());
        RecyclerView rows = screen.findViewById(R.id.rv_study_plan);
        waitFor(() -> rows.getChildCount() == 3 && rows.getChildAt(0).findViewById(R.id.tv_title) != null);
        return screen;
    }

    /**
     * A missing course fails the test with its id instead of returning a default sort.
     */
    int sortOf(int courseId) {
        for (BackendState.StudyPlan p : backend.state().studyPlans) {
            if (p.courseId == courseId) {
                return p.sort;
            }
        }
        throw new AssertionError("no plan of " + courseId);
    }

    /** Long-presses a row and moves the finger down over the rows below, then lets go. */
    static void drag(RecyclerView rows, int from, int to) {
        // The default step is a quarter row. With 100 px rows the finger goes from 50 to 250 in 8
        // moves of 25 px.
        drag(rows, from, to, rows.getChildAt(from).getHeight() / 4);
    }

    /**
     * After the down event, the looper idles past the long-press timeout so the press counts as
     * long before any move. A first move at the same point and the 20 ms idles let each step be
     * handled before the next. The final 500 ms lets the drop settle before rows are read.
     */
    static void drag(RecyclerView rows, int from, int to, int step) {
        View row = rows.getChildAt(from);
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // The target is fixed from the destination row's top before any move, using the dragged
        // row's height. The loop stops at the first y at or past it, so it can overshoot by up to
        // one step.
        float target = rows.getChildAt(to).getTop() + row.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        while (y < target) {
            y += step;
            rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
