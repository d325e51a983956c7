/*
 * Exercises the special-practice sub-tab, which the Exercise tab shows first, with category KJ
 * preset through SP2Utils. specialPractice() waits for the four seeded courses. openSetting() taps
 * a course's practice button, checks the started intent and launches
 * SpecialPracticeSettingActivity from it. Tests choose a type and a count and check the web URL,
 * reject a course whose bank is too small, confirm that two category picks still leave four
 * courses, and send a signed-out user to the login chooser.
 */
package com.jallerex.yixiaoshu.module.exercise.fragment;

import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.find;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.openExerciseTab;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.rows;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.token;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.webUrl;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.nothingStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.account.activity.LoginChooseActivity;
import com.jallerex.yixiaoshu.module.exercise.activity.SpecialPracticeSettingActivity;
import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SpecialPracticeFragmentTest extends AppTestCase {

    @Test
    public void typeAndNumberChosenOpenTheSpecialExercise() {
        login();
        RecyclerView courses = specialPractice();
        SpecialPracticeSettingActivity setting = openSetting(courses, 0);
        RecyclerView types = setting.findViewById(R.id.rv_type);
        RecyclerView numbers = setting.findViewById(R.id.rv_number);
        // Both lists fill asynchronously; four type rows are expected, the first being the
        // all-types entry.
        waitFor(() -> rows(types) == 4 && rows(numbers) > 0);
        // Course 101 has 36 questions: 50 is not offered.
        assertEquals(3, rows(numbers));
        assertEquals("全部题型", text(types.getChildAt(0), R.id.tv_title));

        // Type row 2 maps to questionType=2, and count row 1 to value=10, in the expected URL.
        types.getChildAt(2).findViewById(R.id.tv_title).performClick();
        numbers.getChildAt(1).findViewById(R.id.tv_title).performClick();
        setting.findViewById(R.id.qmui_start).performClick();
        assertEquals(ApiConst.BASE_H5_URL + "/exam/specialExercises?courseId=101&userToken=" + token()
                + "&tedantId=1&questionType=2&value=10&title=初级会计实务精讲", webUrl());
        // Starting the exercise also closes the settings screen.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aBankTooSmallForAnyCountCannotStart() {
        login();
        // Row 3 is the course whose bank is too small for any count, so only the type list is
        // awaited; the count list stays empty.
        SpecialPracticeSettingActivity setting = openSetting(specialPractice(), 3);
        RecyclerView types = setting.findViewById(R.id.rv_type);
        waitFor(() -> rows(types) == 4);
        setting.findViewById(R.id.qmui_start).performClick();
        // Starting with no count chosen shows this toast, and nothingStarted() then checks that no
        // exercise opened.
        assertEquals("数据有误", ShadowToast.getTextOfLatestToast());
        nothingStarted();
    }

    @Test
    public void pickedCategoryListsEachCourseOnce() {
        login();
        // no category stored yet: the tab asks for one; later the user picks again from its title
        ExerciseFragment exercise = openExerciseTab();
        RecyclerView courses = find(exercise.getChildFragmentManager(), SpecialPracticeFragment.class)
                .getView().findViewById(R.id.rv_chapter_exercise);
        // Two rounds: the first pick answers the prompt shown on opening, and the second is made
        // after tapping the title. Each round must leave four courses, not a list built up twice.
        for (int pick = 0; pick < 2; pick++) {
            if (pick == 1) {
                exercise.getView().findViewById(R.id.cl_title).performClick();
            }
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof HomeTypeDialog && ShadowDialog.getLatestDialog().isShowing()
                    && rows((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_home_titie)) > 0);
            ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_home_titie)).getChildAt(0).performClick();
            // A fixed 1.5-second wait is used because waiting for size 4 alone could pass before a
            // second load appends its rows.
            long end = System.currentTimeMillis() + 1500;
            // every reply the pick asked for has come back by then
            waitFor(() -> System.currentTimeMillis() > end);
            // The adapter's data is checked, not the laid-out rows, so duplicates off screen are
            // counted too.
            assertEquals(4, ((BaseQuickAdapter<?, ?>) courses.getAdapter()).getData().size());
        }
    }

    @Test
    public void notLoggedInOpensTheLoginChooser() {
        // the splash and log out leave an empty token stored, which counts as none
        SP2Utils.getInstance().put("KEY_LOGIN_TOKEN_KEY", "");
        RecyclerView courses = specialPractice();
        // getNextStartedActivity() removes each intent it returns, so the empty loop runs until
        // the queue of starts is drained.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // only what the tap starts counts
        }
        // login() is never called in this test, so the tap must ask the user to log in.
        courses.getChildAt(0).findViewById(R.id.qmui_exercise).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginChooseActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The Exercise tab opens on special practice: its course list once loaded. */
    private static RecyclerView specialPractice() {
        // Category KJ is stored first so the tab loads its courses at once instead of prompting
        // for a category.
        SP2Utils.getInstance().put("KEY_LATEL_CODE", "KJ");
        SP2Utils.getInstance().put("KEY_LATEL_NAME", "会计职称");
        ExerciseFragment exercise = openExerciseTab();
        SpecialPracticeFragment special = find(exercise.getChildFragmentManager(), SpecialPracticeFragment.class);
        RecyclerView courses = special.getView().findViewById(R.id.rv_chapter_exercise);
        // Waits for exactly the four seeded courses before the first row is read.
        waitFor(() -> rows(courses) == 4);
        assertEquals("初级会计实务精讲", text(courses.getChildAt(0), R.id.tv_title));
        return courses;
    }

    private static SpecialPracticeSettingActivity openSetting(RecyclerView courses, int row) {
        courses.getChildAt(row).findViewById(R.id.qmui_exercise).performClick();
        // nextStarted() takes the intent the tap queued, and launch() builds the activity from it,
        // so the settings screen starts as the app would start it.
        Intent next = nextStarted();
        assertEquals(SpecialPracticeSettingActivity.class.getName(), next.getComponent().getClassName());
        return launch(next);
    }
}
