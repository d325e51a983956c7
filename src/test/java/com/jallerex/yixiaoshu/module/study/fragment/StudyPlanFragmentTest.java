/*
 * Drives the study-plan sub-tab of the Study screen under Robolectric against an in-memory
 * backend, checking today's lesson list, the daily reminder dialog and today's progress. Each test
 * seeds backend.state() first and then calls openPlanPage, which logs in, picks the KJ category,
 * opens the main screen and taps the third tab of the Study fragment. Seeding comes before that
 * call so the page's first load sees the data. Views fill asynchronously, so each check after a
 * load or a tap polls with waitFor before asserting. addPlan and openPlanPage are public static
 * and can be called from other test classes.
 */
package com.jallerex.yixiaoshu.module.study.fragment;

import static com.jallerex.yixiaoshu.module.study.fragment.StudyFragmentTest.find;
import static com.jallerex.yixiaoshu.module.study.fragment.StudyFragmentTest.pickCategory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jallerex.host.backend.BackendState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.study.dialog.StudyPlanRemindDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StudyPlanFragmentTest extends AppTestCase {

    @Test
    public void todaysPlanListsItsLessonsAndOpensOne() {
        // Plan for course 101 starting at lesson 10111 with two lessons a day, so the page should
        // show one course group holding two lessons.
        addPlan(backend.state(), 101, 10111, 2);
        StudyPlanFragment plan = openPlanPage();
        RecyclerView groups = plan.getView().findViewById(R.id.rv_study_content);
        // Polls until the group list has one row and that row's inner lesson list has two, since
        // both fill after the plan loads.
        waitFor(() -> groups.getChildCount() == 1 && lessons(groups).getChildCount() == 2);
        // 1.1 was finished on an earlier day, so today's two lessons are 1.2 and 2.1.
        assertEquals("已学完0节/共2节", text(plan.getView(), R.id.tv_study_num));
        // With a plan present, the cl_plan block is expected to stay hidden.
        assertEquals(View.GONE, plan.getView().findViewById(R.id.cl_plan).getVisibility());
        assertEquals("初级会计实务精讲", text(groups.getChildAt(0), R.id.tv_course_chapter));
        assertEquals("1.2 会计等式", text(lessons(groups).getChildAt(0), R.id.tv_lesson_name));
        assertEquals("2.1 货币资金", text(lessons(groups).getChildAt(1), R.id.tv_lesson_name));

        // Taps play on the second lesson row, 2.1, whose lesson id 10121 must reach the detail
        // screen as a string extra, together with the course id and the course title.
        lessons(groups).getChildAt(1).findViewById(R.id.iv_play).performClick();
        Intent detail = nextStarted();
        assertEquals("101", detail.getStringExtra("course_id"));
        assertEquals("10121", detail.getStringExtra("lesson_id"));
        assertEquals("初级会计实务精讲", detail.getStringExtra("title"));
    }

    @Test
    public void reminderIsReadSwitchedOnWithAnHourAndOff() {
        StudyPlanFragment plan = openPlanPage();
        // tv_emind is the hour label; tv_remind is the view tapped to switch the reminder.
        TextView hourLabel = plan.getView().findViewById(R.id.tv_emind);
        // No reminder yet: the label hides.
        waitFor(() -> hourLabel.getVisibility() == View.GONE);

        plan.getView().findViewById(R.id.tv_remind).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StudyPlanRemindDialog);
        NumberPicker wheel = dialog.findViewById(R.id.wv_time);
        // NumberPicker.setValue does not fire the value-change listener, so the test calls the
        // listener itself through the shadow to let the dialog take hour 8.
        wheel.setValue(8);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 8);
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> hourLabel.getVisibility() == View.VISIBLE);
        assertEquals("每天8点提醒", hourLabel.getText().toString());
        // Reminders are keyed by user id; 1 is the id every seeded record here uses.
        assertEquals(Integer.valueOf(8), backend.state().reminders.get(1));

        // A second tap while the reminder is on switches it off: the label hides, the stored hour
        // is removed and no dialog is left showing.
        plan.getView().findViewById(R.id.tv_remind).performClick();
        waitFor(() -> hourLabel.getVisibility() == View.GONE);
        assertNull(backend.state().reminders.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savedReminderIsShownAndItsHourOffered() {
        // Hour 20 is saved for user 1 before the page opens, so the page must show it on its first
        // load.
        backend.state().reminders.put(1, 20);
        StudyPlanFragment plan = openPlanPage();
        TextView hourLabel = plan.getView().findViewById(R.id.tv_emind);
        waitFor(() -> "每天20点提醒".equals(hourLabel.getText().toString()));
        assertEquals(View.VISIBLE, hourLabel.getVisibility());

        // Tapping the label itself opens the dialog with the wheel already on the saved hour.
        hourLabel.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(20, ((NumberPicker) dialog.findViewById(R.id.wv_time)).getValue());
        dialog.findViewById(R.id.iv_cancel).performClick();
        // Runs the main looper's pending tasks so the dismissal lands before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancelling leaves the saved hour untouched.
        assertEquals(Integer.valueOf(20), backend.state().reminders.get(1));
    }

    @Test
    public void progressCountsTodaysFinishedLessons() {
        // Course 104 from lesson 10411, two a day; finishing 10411 today makes 1 of 2 done, shown
        // as 50%.
        addPlan(backend.state(), 104, 10411, 2);
        finishToday(10411);
        StudyPlanFragment plan = openPlanPage();
        waitFor(() -> "已学完1节/共2节".equals(text(plan.getView(), R.id.tv_study_num))
                && "50%".equals(text(plan.getView(), R.id.tv_progress_num)));
        assertEquals("今日计划还未完成，继续加油哦！", text(plan.getView(), R.id.tv_description));
        RecyclerView groups = plan.getView().findViewById(R.id.rv_study_content);
        assertEquals("已学完", text(lessons(groups).getChildAt(0), R.id.tv_progress));
        assertEquals("未学习", text(lessons(groups).getChildAt(1), R.id.tv_progress));

        // Finishing 10412 as well gives 2 of 2; autoRefresh reloads the page so that 100% and the
        // completed message appear.
        finishToday(10412);
        ((SmartRefreshLayout) plan.getView().findViewById(R.id.srl_study)).autoRefresh();
        waitFor(() -> "100%".equals(text(plan.getView(), R.id.tv_progress_num)));
        assertEquals("恭喜，今日计划已完成！", text(plan.getView(), R.id.tv_description));
    }

    /** The seed user watched a lesson of course 104 to its end today. */
    void finishToday(int lessonId) {
        // The log is dated today and marked finished, which is what the progress check expects;
        // course and chapter are fixed to 104 and 1041, so callers pass lessons of that course.
        BackendState.StudyLog log = new BackendState.StudyLog();
        log.id = backend.state().newId();
        log.userId = 1;
        log.courseId = 104;
        log.chapterId = 1041;
        log.lessonId = lessonId;
        log.finished = true;
        log.createTime = BackendState.now();
        log.updateTime = log.createTime;
        log.day = BackendState.today();
        backend.state().studyLogs.add(log);
    }

    /** A study plan of the seed user, as the plan screen would have saved it. */
    public static void addPlan(BackendState state, int courseId, int startLessonId, int perDay) {
        BackendState.StudyPlan p = new BackendState.StudyPlan();
        p.id = state.newId();
        p.userId = 1;
        p.courseId = courseId;
        p.startLessonId = startLessonId;
        p.studyQuantity = perDay;
        // sort numbers plans from 1 in the order they are added: the first plan gets 1, a second
        // gets 2.
        p.sort = state.studyPlans.size() + 1;
        state.studyPlans.add(p);
    }

    /** Logs in, opens the Study tab and taps its study-plan sub-tab. */
    public static StudyPlanFragment openPlanPage() {
        login();
        // Chooses the exam category through the Study fragment test's helper before the main
        // screen opens.
        pickCategory("KJ", "会计职称");
        StudyFragment study = find(openMain().getSupportFragmentManager(), StudyFragment.class);
        ((TabLayout) study.getView().findViewById(R.id.head_table)).getTabAt(2).view.performClick();
        return find(study.getChildFragmentManager(), StudyPlanFragment.class);
    }

    static RecyclerView lessons(RecyclerView groups) {
        // Returns the inner lesson list of the first course group only; the tests here with one
        // plan have just that group.
        return groups.getChildAt(0).findViewById(R.id.rcv_course_lesson);
    }
}
