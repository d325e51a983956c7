/*
 * Robolectric tests of the exam records screen. Each of its four filter tabs is an
 * `ExamRecordFragment`, found by its `type` argument. The tests check row titles, score and status
 * text, and where a tap goes: a finished record opens its result page, while an unfinished exam
 * reopens the exam page so it can be continued.
 */
package com.jallerex.yixiaoshu.module.exercise.activity;

import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.row;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.rows;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.token;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.webUrl;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.host.backend.BackendState;
import com.jallerex.host.backend.BackendState.ExamResult;
import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.fragment.ExamRecordFragment;

import org.junit.Test;

public class ExamRecordActivityTest extends AppTestCase {

    @Test
    public void aPassedRecordOpensItsResult() {
        login();
        ExamRecordActivity screen = open();
        // Tab type 0 lists every record. The backend supplies two for this user.
        RecyclerView all = list(screen, 0);
        waitFor(() -> all.getAdapter().getItemCount() == 2 && rows(all) > 0);
        assertEquals("经济法基础模拟卷", text(row(all, 0), R.id.tv_title));
        assertEquals("52分 不合格", text(row(all, 0), R.id.tv_status));

        // The qualified filter is the tab of type 2. Only the 78-point record passes.
        screen.findViewById(R.id.qrbtn_qualified).performClick();
        RecyclerView passed = list(screen, 2);
        waitFor(() -> rows(passed) == 1);
        assertEquals("78分 合格", text(row(passed, 0), R.id.tv_status));
        assertEquals("2024-02-01 10:20:00交卷", text(row(passed, 0), R.id.tv_date));
        row(passed, 0).findViewById(R.id.cv_item).performClick();
        // A finished record opens the result page for its result id (701), not the exam itself.
        assertEquals(ApiConst.BASE_H5_URL + "/exam/examResult?userToken=" + token() + "&examResultId=701&tedantId=1",
                webUrl());
    }

    @Test
    public void filtersSplitTheRecordsAndAnUnfinishedExamIsReopened() {
        // Seeds an exam result that has no score and was created just now. It should appear under
        // "in progress" with its whole time left.
        ExamResult open = new ExamResult();
        open.id = backend.state().newId();
        open.paperId = 602;
        open.userId = 1;
        open.createTime = BackendState.now();
        // Added before `login()` and before the screen opens, so the very first load already
        // includes it.
        backend.state().examResults.add(open);
        login();
        SP2Utils.getInstance().put("KEY_LATEL_CODE", "KJ");
        ExamRecordActivity screen = open();

        screen.findViewById(R.id.qrbtn_unqualified).performClick();
        // Type 3 is the unqualified filter. The 52-point record is the only one that fails.
        RecyclerView failed = list(screen, 3);
        waitFor(() -> rows(failed) == 1);
        assertEquals("52分 不合格", text(row(failed, 0), R.id.tv_status));

        screen.findViewById(R.id.qrbtn_testing_process).performClick();
        // Type 1 holds unfinished exams.
        RecyclerView inProgress = list(screen, 1);
        waitFor(() -> rows(inProgress) == 1);
        assertEquals("答题中，剩余60分钟", text(row(inProgress, 0), R.id.tv_status));
        row(inProgress, 0).findViewById(R.id.cv_item).performClick();
        // Reopening uses paper 602 as `examId`, the stored code `KJ` and the paper's title.
        assertEquals(ApiConst.BASE_H5_URL + "/exam/exam?userToken=" + token()
                + "&examId=602&code=KJ&tedantId=1&questionFrom=1&title=经济法基础模拟卷", webUrl());
    }

    private static ExamRecordActivity open() {
        PathRouter.route2ExamRecord();
        return launch(nextStarted());
    }

    /** The list of the filter tab with the given index. */
    private static RecyclerView list(ExamRecordActivity screen, int type) {
        // Looks through the activity's fragments for the records tab whose `type` argument
        // matches. It fails with an `AssertionError` when no such tab is present.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExamRecordFragment && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.rv_previous_exam_papers);
            }
        }
        throw new AssertionError("no tab " + type);
    }
}
