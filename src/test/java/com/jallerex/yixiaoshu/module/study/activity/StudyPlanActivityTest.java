/*
 * Covers the study plan screen, which shows courses without a plan and the plan rows. A course can
 * be joined, its lessons per day stepped up or down, its start lesson picked in a StudyPlanDialog
 * with a chapter and lesson list, and its plan deleted. Each change is checked both on screen and
 * in the backend's studyPlans. `openPlanScreen` goes through the Study tab's plan page and is
 * shared with the adjust tests. `only` asserts there is exactly one plan, which shows that an edit
 * changed the plan instead of adding one.
 */
package com.jallerex.yixiaoshu.module.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.jallerex.yixiaoshu.module.study.fragment.StudyPlanFragmentTest.addPlan;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.host.backend.BackendState;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.study.dialog.StudyPlanDialog;
import com.jallerex.yixiaoshu.module.study.fragment.StudyPlanFragment;
import com.jallerex.yixiaoshu.module.study.fragment.StudyPlanFragmentTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StudyPlanActivityTest extends AppTestCase {

    @Test
    public void planIsBuiltAndEdited() {
        StudyPlanActivity screen = openPlanScreen();
        RecyclerView courses = screen.findViewById(R.id.rv_no_plan_course);
        RecyclerView plan = screen.findViewById(R.id.rv_study_plan);
        // The seed user's unfinished courses: 101 (bought), 103 and 104 (through classroom 202).
        waitFor(() -> courses.getChildCount() == 3 && courses.getChildAt(0).findViewById(R.id.qmui_join) != null);
        assertEquals("初级会计实务精讲", text(courses.getChildAt(0), R.id.tv_title));

        courses.getChildAt(0).findViewById(R.id.qmui_join).performClick();
        // The title check tells a real plan row apart from the empty hint row that the delete step
        // shows at the end.
        waitFor(() -> plan.getChildCount() == 1 && plan.getChildAt(0).findViewById(R.id.tv_title) != null);
        // A new plan starts at the first lesson not finished, one lesson a day.
        assertEquals("1.2 会计等式", text(plan.getChildAt(0), R.id.tv_last_title));
        assertEquals("1节", text(plan.getChildAt(0), R.id.tv_course_num));

        plan.getChildAt(0).findViewById(R.id.iv_jia).performClick();
        waitFor(() -> "2节".equals(text(plan.getChildAt(0), R.id.tv_course_num)));
        assertEquals(2, only().studyQuantity);
        plan.getChildAt(0).findViewById(R.id.iv_jian).performClick();
        waitFor(() -> "1节".equals(text(plan.getChildAt(0), R.id.tv_course_num)));
        assertEquals(1, only().studyQuantity);

        // Start lesson: open the picker, unfold chapter two, take 2.1.
        plan.getChildAt(0).findViewById(R.id.qmui_choice).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof StudyPlanDialog
                && chapters().getChildCount() == 2 && chapters().getChildAt(1).findViewById(R.id.tv_course_chapter) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping chapter two's header unfolds its lessons. Lesson 0 there is 2.1, whose id 10121
        // is checked after confirming.
        chapters().getChildAt(1).findViewById(R.id.view_course_chapter).performClick();
        waitFor(() -> lessonsOf(1).getVisibility() == View.VISIBLE && lessonsOf(1).getChildCount() == 2);
        lessonsOf(1).getChildAt(0).performClick();
        // The tick must show before confirm, so the confirm sends the chosen lesson.
        waitFor(() -> lessonsOf(1).getChildAt(0).findViewById(R.id.iv_choice).getVisibility() == View.VISIBLE);
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "2.1 货币资金".equals(text(plan.getChildAt(0), R.id.tv_last_title)));
        assertEquals(10121, only().startLessonId);

        plan.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // After the delete, the backend list is empty and the plan list falls back to a single row
        // with the no-plan hint.
        waitFor(() -> backend.state().studyPlans.isEmpty()
                && plan.getChildAt(0) != null && plan.getChildAt(0).findViewById(R.id.tv_no_study_plan) != null);
    }

    @Test
    public void stepperStopsAtItsLimitsAndACourseIsPlannedOnce() {
        // Seeds one plan of course 104 before the screen opens, so it loads as the only row.
        addPlan(backend.state(), 104, 10411, 1);
        StudyPlanActivity screen = openPlanScreen();
        RecyclerView plan = screen.findViewById(R.id.rv_study_plan);
        waitFor(() -> plan.getChildCount() == 1 && plan.getChildAt(0).findViewById(R.id.tv_title) != null);
        // Resetting first means a null toast after the minus tap shows that nothing was saved.
        ShadowToast.reset();
        // One lesson a day is the least: minus asks nothing.
        plan.getChildAt(0).findViewById(R.id.iv_jian).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        plan.getChildAt(0).findViewById(R.id.iv_jia).performClick();
        waitFor(() -> "2节".equals(text(plan.getChildAt(0), R.id.tv_course_num)));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Course 104 has two lessons: plus stops there.
        ShadowToast.reset();
        // At 2, the course's lesson count, plus neither saves nor toasts, and the quantity stays
        // 2.
        plan.getChildAt(0).findViewById(R.id.iv_jia).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(2, only().studyQuantity);

        RecyclerView courses = screen.findViewById(R.id.rv_no_plan_course);
        // Course 104 is still listed among the courses, third. Joining it again only toasts and
        // keeps a single plan.
        waitFor(() -> courses.getChildCount() == 3 && courses.getChildAt(2).findViewById(R.id.qmui_join) != null);
        assertEquals("工程法规入门", text(courses.getChildAt(2), R.id.tv_title));
        courses.getChildAt(2).findViewById(R.id.qmui_join).performClick();
        waitFor(() -> "该课程已在学习计划中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(104, only().courseId);
    }

    /** The Study tab's plan page, then its "plan" button. */
    static StudyPlanActivity openPlanScreen() {
        StudyPlanFragment page = StudyPlanFragmentTest.openPlanPage();
        page.getView().findViewById(R.id.tv_crontab).performClick();
        return launch(nextStarted());
    }

    BackendState.StudyPlan only() {
        assertEquals(1, backend.state().studyPlans.size());
        return backend.state().studyPlans.get(0);
    }

    /**
     * The dialog reuses the id rv_study_plan for its chapter list. Each call looks up the latest
     * dialog again.
     */
    static RecyclerView chapters() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.rv_study_plan);
    }

    /**
     * The chapter is a child index among the RecyclerView's laid-out rows, not an adapter
     * position.
     */
    static RecyclerView lessonsOf(int chapter) {
        return chapters().getChildAt(chapter).findViewById(R.id.rcv_course_catelog_lesson);
    }
}
