/*
 * Robolectric test of the papers screen for one course. It checks that the mock-paper tab shows
 * its empty state when the course has none. It then switches to past papers and confirms a paper's
 * notice dialog, which should start the exam web page with that paper's id and title.
 */
package com.jallerex.yixiaoshu.module.exercise.activity;

import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.find;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.row;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.rows;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.token;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.webUrl;
import static com.jallerex.yixiaoshu.module.exercise.fragment.PreviousExamPapersFragmentTest.notice;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.fragment.PastPapersFragment;
import com.jallerex.yixiaoshu.module.exercise.fragment.PreviousExamPapersFragment;

import org.junit.Test;

public class PapersActivityTest extends AppTestCase {

    @Test
    public void papersOfOneCourseByTypeStartTheirExam() {
        login();
        SP2Utils.getInstance().put("KEY_LATEL_CODE", "KJ");
        // Opened for course 101 under the given title. Category `KJ` is stored just before so it
        // appears in the exam URL.
        PathRouter.route2Papers("初级会计实务精讲", 101, 1);
        PapersActivity screen = launch(nextStarted());
        assertEquals("初级会计实务精讲", text(screen.getWindow().getDecorView(), R.id.tv_common_title));
        // The course has no mock paper.
        View mock = find(screen.getSupportFragmentManager(), PastPapersFragment.class).getView();
        waitFor(() -> mock.findViewById(R.id.app_title) != null);
        assertEquals("暂无模拟真题", text(mock, R.id.app_title));

        // Switches to the past-papers tab.
        screen.findViewById(R.id.qrbtn_previous_exam_papers).performClick();
        RecyclerView papers = find(screen.getSupportFragmentManager(), PreviousExamPapersFragment.class).getView()
                .findViewById(R.id.rv_previous_exam_papers);
        // Waits for both papers in the adapter and at least one laid-out row before reading row 0.
        waitFor(() -> papers.getAdapter().getItemCount() == 2 && rows(papers) > 0);
        assertEquals("初级会计实务历年真题（一）", text(row(papers, 0), R.id.tv_title));
        // Tapping a paper shows a notice; confirming it is what starts the exam.
        notice(papers, 0).findViewById(R.id.app_tv_confirm).performClick();
        // Past papers open the exam with `questionFrom=0` and paper 601's title.
        assertEquals(ApiConst.BASE_H5_URL + "/exam/exam?userToken=" + token()
                + "&examId=601&code=KJ&tedantId=1&questionFrom=0&title=初级会计实务历年真题（一）", webUrl());
    }
}
