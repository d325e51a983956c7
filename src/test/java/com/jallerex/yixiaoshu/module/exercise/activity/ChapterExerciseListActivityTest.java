/*
 * Robolectric test of the chapter exercise list opened for one course with a lesson already named.
 * It checks that the first chapter opens with that lesson marked and its progress shown. It then
 * expands the second chapter and checks that tapping its lesson opens the exercise web page for
 * that lesson and chapter.
 */
package com.jallerex.yixiaoshu.module.exercise.activity;

import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.row;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.rows;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.token;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.webUrl;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import org.junit.Test;

public class ChapterExerciseListActivityTest extends AppTestCase {

    @Test
    public void chaptersOfOneCourseOpenTheirLessonExercises() {
        login();
        // Opened for course 103, naming lesson 10312. The title string is shown as given.
        PathRouter.route2ChapterExerciseList(103, 10312, "建设工程项目管理");
        ChapterExerciseListActivity screen = launch(nextStarted());
        assertEquals("建设工程项目管理", text(screen.getWindow().getDecorView(), R.id.tv_course_title));
        RecyclerView chapters = screen.findViewById(R.id.rcv_chapter_exercise);
        // Waits for both the two-chapter adapter and laid-out rows, because `row` below needs a
        // bound view holder.
        waitFor(() -> chapters.getAdapter().getItemCount() == 2 && rows(chapters) > 0);

        // The first chapter is open with the lesson the caller named marked.
        RecyclerView first = row(chapters, 0).findViewById(R.id.rv_course_chapter);
        waitFor(() -> rows(first) == 2);
        // The second lesson row of the first chapter carries the marker, which is how the lesson
        // the caller named is shown.
        assertEquals(View.VISIBLE, first.getChildAt(1).findViewById(R.id.tv_answer).getVisibility());
        assertEquals("0/7道  |  未完成", text(first.getChildAt(1), R.id.tv_num));

        // Tapping the second chapter's header expands its lesson list.
        row(chapters, 1).findViewById(R.id.cl_top).performClick();
        RecyclerView second = row(chapters, 1).findViewById(R.id.rv_course_chapter);
        waitFor(() -> second.getVisibility() == View.VISIBLE && rows(second) == 1);
        second.getChildAt(0).performClick();
        // The URL carries the tapped lesson's ids (lesson 10321, chapter 1032) along with course
        // 103 and the stored token.
        assertEquals(ApiConst.BASE_H5_URL + "/exam/exercises?courseId=103&userToken=" + token()
                + "&tedantId=1&lessonId=10321&chapterId=1032", webUrl());
    }
}
