/*
 * Covers the past-paper sub-tab, index 2 of the Exercise tab with category KJ, and provides the
 * papers and notice helpers that PastPapersFragmentTest reuses. papers() stores the category in
 * SP2Utils, opens the Exercise tab, switches sub-tab and waits for rows. notice() taps a row and
 * waits for a showing ConvocationNoticeDialog. The tests check row labels, notice text, the URL
 * reached by confirming, the toast for a closed paper and the continue-exam wording.
 * attemptsInProgress counts the user's status-0 results in the backend state.
 */
package com.jallerex.yixiaoshu.module.exercise.fragment;

import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.find;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.openExerciseTab;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.row;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.rows;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.tab;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.token;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.webUrl;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.host.backend.BackendState.ExamResult;
import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.dialog.ConvocationNoticeDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PreviousExamPapersFragmentTest extends AppTestCase {

    @Test
    public void aPastPaperStartsItsExamAfterTheNotice() {
        login();
        RecyclerView papers = papers(2, PreviousExamPapersFragment.class);
        assertEquals("初级会计实务历年真题（一）", text(row(papers, 0), R.id.tv_title));
        assertEquals("1人已考", text(row(papers, 0), R.id.tv_number_of_people));
        assertEquals("已考", text(row(papers, 0), R.id.tv_answer));
        // The second paper is closed: it is labelled 缺考, and in the next test tapping it gives a
        // deadline toast instead of a notice.
        assertEquals("缺考", text(row(papers, 1), R.id.tv_answer));

        Dialog notice = notice(papers, 0);
        assertEquals("本次考试限时90分钟，共50题，总分100分，60分视为合格，超时未交卷系统将自动为您提交。",
                text(notice.getWindow().getDecorView(), R.id.tv_exam_information));
        assertEquals("本次考试不限次数", text(notice.getWindow().getDecorView(), R.id.tv_exam_number));
        assertEquals("开始考试", text(notice.getWindow().getDecorView(), R.id.app_tv_confirm));
        // With the notice open there is exactly one status-0 result for paper 601. The next test
        // finds the same count after a cancel and a reopen, so reopening adds no second row.
        assertEquals(1, attemptsInProgress(601));

        notice.findViewById(R.id.app_tv_confirm).performClick();
        // questionFrom is 0 for this paper, where the mock-paper test expects 1.
        assertEquals(ApiConst.BASE_H5_URL + "/exam/exam?userToken=" + token()
                + "&examId=601&code=KJ&tedantId=1&questionFrom=0&title=初级会计实务历年真题（一）", webUrl());
    }

    @Test
    public void aClosedPaperTellsItsEndAndAnOpenAttemptIsContinued() {
        login();
        RecyclerView papers = papers(2, PreviousExamPapersFragment.class);
        row(papers, 1).performClick();
        // The toast is read straight after the tap, without waitFor, so it must be raised while
        // the click itself is handled.
        assertEquals("考试时间已过，考试截止时间为：2019-12-31", ShadowToast.getTextOfLatestToast());

        // Cancelling the first notice leaves the unfinished attempt behind, so the reopened notice
        // offers to continue it.
        notice(papers, 0).findViewById(R.id.tv_cancel).performClick();
        Dialog again = notice(papers, 0);
        assertEquals("继续考试", text(again.getWindow().getDecorView(), R.id.app_tv_confirm));
        // The continue text reports the remaining time of the open attempt, here the full 90
        // minutes.
        assertEquals("检测到您上次考试仍未结束，剩余90分钟，点击【继续考试】开始答题",
                text(again.getWindow().getDecorView(), R.id.app_textview21));
        assertEquals(1, attemptsInProgress(601));
    }

    /** Opens a papers sub-tab of the Exercise tab (category KJ) and returns its loaded list. */
    public static RecyclerView papers(int index, Class<? extends BaseFragment> type) {
        // The category is stored before the tab opens; with none stored, the Exercise tab asks for
        // one first, as SpecialPracticeFragmentTest shows.
        SP2Utils.getInstance().put("KEY_LATEL_CODE", "KJ");
        SP2Utils.getInstance().put("KEY_LATEL_NAME", "会计职称");
        ExerciseFragment exercise = openExerciseTab();
        tab(exercise, index);
        // find() looks up the sub-tab fragment of the given type in the child fragment manager.
        // Both paper tabs use the list id rv_previous_exam_papers, so one helper serves both.
        RecyclerView papers = find(exercise.getChildFragmentManager(), type).getView()
                .findViewById(R.id.rv_previous_exam_papers);
        // Waits for at least one row rather than an exact count; callers assert on the rows they
        // use.
        waitFor(() -> rows(papers) > 0);
        return papers;
    }

    /** Taps a paper and returns the exam notice it brings up. */
    public static Dialog notice(RecyclerView papers, int position) {
        row(papers, position).performClick();
        // Both the dialog type and isShowing are checked, because the latest dialog may be an
        // older or closed one, as after the cancel in the second test.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConvocationNoticeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Counts only results of user 1 for the given paper with status 0, the status these tests
     * treat as an unfinished attempt. Other users, papers and statuses are ignored.
     */
    int attemptsInProgress(int paperId) {
        int n = 0;
        for (ExamResult r : backend.state().examResults) {
            if (r.paperId == paperId && r.userId == 1 && r.status == 0) {
                n++;
            }
        }
        return n;
    }
}
