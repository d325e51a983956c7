package com.jallerex.yixiaoshu.module.study.activity;

import static com.jallerex.yixiaoshu.module.study.activity.StudyPlanActivityTest.openPlanScreen;
import static com.jallerex.yixiaoshu.module.study.activity.StudyPlanActivityTest.text;
import static com.jallerex.yixiaoshu.module.study.fragment.StudyPlanFragmentTest.addPlan;
import static org.junit.Assert.assertEquals;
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
        addPlan(backend.state(), 101, 10111, 1);
        addPlan(backend.state(), 103, 10311, 1);
        addPlan(backend.state(), 104, 10411, 1);
        StudyPlanActivity planScreen = openPlanScreen();
        RecyclerView plan = planScreen.findViewById(R.id.rv_study_plan);
        waitFor(() -> plan.getChildCount() == 3 && plan.getChildAt(0).findViewById(R.id.tv_title) != null);

        planScreen.findViewById(R.id.iv_study_plan_rank).performClick();
        StudyPlanAdjustActivity screen = launch(nextStarted());
        RecyclerView rows = screen.findViewById(R.id.rv_study_plan);
        waitFor(() -> rows.getChildCount() == 3 && rows.getChildAt(0).findViewById(R.id.tv_title) != null);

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
        View row = rows.getChildAt(from);
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        int step = row.getHeight() / 4;
        float target = rows.getChildAt(to).getTop() + row.getHeight() / 2f;
        while (y < target) {
            y += step;
            rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
