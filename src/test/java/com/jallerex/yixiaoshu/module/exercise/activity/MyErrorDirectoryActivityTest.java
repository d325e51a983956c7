/*
 * Robolectric tests of the wrong-questions directory. It mirrors the favourites directory: counts
 * for past-exam and mock questions, a per-course list, and tap targets that open the
 * wrong-questions web page with the category code. A category without wrong answers shows an empty
 * state, and tapping a count then only shows a toast.
 */
package com.jallerex.yixiaoshu.module.exercise.activity;

import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.openExerciseTab;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.row;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.rows;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.token;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.webUrl;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.nothingStarted;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyErrorDirectoryActivityTest extends AppTestCase {

    @Test
    public void countsAndCoursesOpenTheWrongQuestions() {
        login();
        // Category `KJ` is stored first; the screen's counts and URLs depend on it.
        SP2Utils.getInstance().put("KEY_LATEL_CODE", "KJ");
        SP2Utils.getInstance().put("KEY_LATEL_NAME", "会计职称");
        // Entered through the exercise tab's wrong-questions button.
        openExerciseTab().getView().findViewById(R.id.qrbtn_error).performClick();
        MyErrorDirectoryActivity screen = launch(nextStarted());
        View root = screen.getWindow().getDecorView();
        RecyclerView courses = screen.findViewById(R.id.rcv_my_error);
        // Waits until both the course row and the past-exam count of 4 are shown.
        waitFor(() -> rows(courses) == 1 && "4道".equals(text(root, R.id.tv_calendar_year_num)));
        assertEquals("7道", text(root, R.id.tv_simulation_num));
        assertEquals("共错3道", text(row(courses, 0), R.id.tv_number));

        row(courses, 0).performClick();
        // A course row sends `courseId=101` with `questionFrom=2`. The mock count below sends no
        // course and `questionFrom=1`.
        assertEquals(ApiConst.BASE_H5_URL + "/question/wrong?userToken=" + token()
                + "&courseId=101&code=KJ&tedantId=1&questionFrom=2", webUrl());
        screen.findViewById(R.id.qrbtn_simulation).performClick();
        assertEquals(ApiConst.BASE_H5_URL + "/question/wrong?userToken=" + token()
                + "&code=KJ&tedantId=1&questionFrom=1", webUrl());
    }

    @Test
    public void noWrongQuestionsOpensNothing() {
        login();
        // No wrong answers are expected for `JZ`, so the screen shows its empty state.
        SP2Utils.getInstance().put("KEY_LATEL_CODE", "JZ");
        PathRouter.route2MyErrorDirectory();
        MyErrorDirectoryActivity screen = launch(nextStarted());
        View root = screen.getWindow().getDecorView();
        // A null check first, because the empty view exists only once the load has finished.
        waitFor(() -> root.findViewById(R.id.app_title) != null && "0道".equals(text(root, R.id.tv_calendar_year_num)));
        assertEquals("暂无错题记录", text(root, R.id.app_title));
        screen.findViewById(R.id.qrbtn_calendar_year).performClick();
        // With nothing to show, the tap ends in a toast, and `nothingStarted` checks that no
        // screen opened.
        assertEquals("暂无错题", ShadowToast.getTextOfLatestToast());
        nothingStarted();
    }
}
