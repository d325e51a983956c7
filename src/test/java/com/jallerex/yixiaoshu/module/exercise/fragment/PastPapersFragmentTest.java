/*
 * Drives the mock-paper sub-tab, index 3 of the Exercise tab, under Robolectric against the
 * in-process backend state. One test taps the first paper, reads the attempts line on the notice,
 * confirms it and expects a web exam URL with questionFrom=1. The other test first adds a second
 * result for paper 602. It then expects a toast instead of a notice, and no new result row. List,
 * notice, row, token and URL helpers are borrowed from PreviousExamPapersFragmentTest and
 * ExerciseFragmentTest.
 */
package com.jallerex.yixiaoshu.module.exercise.fragment;

import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.row;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.token;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.webUrl;
import static com.jallerex.yixiaoshu.module.exercise.fragment.PreviousExamPapersFragmentTest.notice;
import static com.jallerex.yixiaoshu.module.exercise.fragment.PreviousExamPapersFragmentTest.papers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.host.backend.BackendState.ExamResult;
import com.jallerex.libcore.api.ApiConst;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PastPapersFragmentTest extends AppTestCase {

    @Test
    public void aMockPaperShowsTheAttemptsLeftAndStartsItsExam() {
        login();
        RecyclerView papers = papers(3, PastPapersFragment.class);
        assertEquals("经济法基础模拟卷", text(row(papers, 0), R.id.tv_title));

        Dialog notice = notice(papers, 0);
        // Two attempts in all with one left means the seed already holds a result for paper 602.
        // The next test adds the second one.
        assertEquals("共2次考试机会，剩余1次", text(notice.getWindow().getDecorView(), R.id.tv_exam_number));
        notice.findViewById(R.id.app_tv_confirm).performClick();
        // questionFrom is 1 here, where the past-paper test expects 0. The title goes into the URL
        // exactly as the row shows it.
        assertEquals(ApiConst.BASE_H5_URL + "/exam/exam?userToken=" + token()
                + "&examId=602&code=KJ&tedantId=1&questionFrom=1&title=经济法基础模拟卷", webUrl());
    }

    @Test
    public void noAttemptsLeftOpensNoNotice() {
        // The user has taken mock paper 602 twice, its limit.
        ExamResult second = new ExamResult();
        second.id = backend.state().newId();
        second.paperId = 602;
        second.userId = 1;
        second.status = 1;
        second.markingStatus = 2;
        second.createTime = "2024-02-05 09:00:00";
        second.submitTime = "2024-02-05 09:50:00";
        // The result is added before login() and before the list opens, so the attempt count the
        // app reads already includes it.
        backend.state().examResults.add(second);
        login();
        RecyclerView papers = papers(3, PastPapersFragment.class);
        row(papers, 0).performClick();
        // The refusal is polled for rather than read at once, because it arrives after the tap has
        // been handled asynchronously.
        waitFor(() -> "考试次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        // No notice may be on screen: either no dialog was ever shown, or the latest one is
        // closed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // There are still exactly two results for the paper, so the refused tap created no new
        // attempt.
        assertEquals(2, backend.state().examResults.stream().filter(r -> r.paperId == 602).count());
    }
}
