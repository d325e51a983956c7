/*
 * Robolectric tests of chapter practice inside the exercise tab. Tapping a course row loads its
 * chapters into a nested list, and each chapter row has its own nested list of lessons. The tests
 * check which chapter opens by default and how each lesson's progress text is worded. A lesson
 * with questions opens its exercise page; one without shows a toast and opens nothing.
 */
package com.jallerex.yixiaoshu.module.exercise.fragment;

import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.find;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.openExerciseTab;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.rows;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.row;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.tab;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.token;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.webUrl;
import static com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragmentTest.nothingStarted;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.libcore.api.ApiConst;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChapterExerciseFragmentTest extends AppTestCase {

    @Test
    public void aCourseOpensOnItsLastChapterAndALessonOpensItsExercise() {
        login();
        RecyclerView courses = chapterPractice();
        // The course row sums its questions: 36 in all, 13 answered.
        assertEquals("共36题/ 已答13题", text(courses.getChildAt(0), R.id.tv_chapter_exercise_num));

        RecyclerView chapters = open(courses, 0);
        waitFor(() -> rows(chapters) == 2);
        assertEquals("第一章 会计概述", text(chapters.getChildAt(0), R.id.tv_title));
        // The chapter last practised is open, its last lesson marked.
        RecyclerView lessons = chapters.getChildAt(0).findViewById(R.id.rv_course_chapter);
        waitFor(() -> rows(lessons) == 2);
        // Only the chapter last practised is expanded; the second chapter's lesson list stays
        // hidden.
        assertEquals(View.GONE, chapters.getChildAt(1).findViewById(R.id.rv_course_chapter).getVisibility());
        // A lesson answered in full reads 已完成 rather than a percentage.
        assertEquals("10/10道  |  已完成", text(lessons.getChildAt(0), R.id.tv_num));
        // 3 answered out of 8 is 37.5%, and the text shows 37, so the fraction is cut off rather
        // than rounded.
        assertEquals("3/8道  |  37%完成率", text(lessons.getChildAt(1), R.id.tv_num));
        assertEquals(View.VISIBLE, lessons.getChildAt(1).findViewById(R.id.tv_answer).getVisibility());

        lessons.getChildAt(1).performClick();
        // The marked lesson opens the exercise page for lesson 10112 in chapter 1011.
        assertEquals(ApiConst.BASE_H5_URL + "/exam/exercises?courseId=101&userToken=" + token()
                + "&tedantId=1&lessonId=10112&chapterId=1011", webUrl());
    }

    @Test
    public void aLessonWithoutQuestionsOpensNothing() {
        login();
        // The course at position 3 has never been practised.
        RecyclerView chapters = open(chapterPractice(), 3);
        waitFor(() -> rows(chapters) == 1);
        // Never practised: the first chapter opens.
        RecyclerView lessons = chapters.getChildAt(0).findViewById(R.id.rv_course_chapter);
        waitFor(() -> rows(lessons) == 2);
        // A lesson with 0 questions shows 0/0 and 未完成.
        assertEquals("0/0道  |  未完成", text(lessons.getChildAt(1), R.id.tv_num));
        lessons.getChildAt(1).performClick();
        // Tapping such a lesson only shows a toast; `nothingStarted` confirms no page opened.
        assertEquals("本章节暂无习题", ShadowToast.getTextOfLatestToast());
        nothingStarted();
    }

    private static RecyclerView chapterPractice() {
        ExerciseFragment exercise = openExerciseTab();
        // Sub-tab 1 of the exercise home is chapter practice.
        tab(exercise, 1);
        ChapterExerciseFragment chapter = find(exercise.getChildFragmentManager(), ChapterExerciseFragment.class);
        RecyclerView courses = chapter.getView().findViewById(R.id.rv_chapter_exercise);
        // Four courses are expected. The wait also needs laid-out rows, so `row` can find view
        // holders.
        waitFor(() -> rows(courses) > 0 && courses.getAdapter().getItemCount() == 4);
        return courses;
    }

    /** Taps a course row: its chapters are fetched and shown under it. */
    private static RecyclerView open(RecyclerView courses, int row) {
        // The header is looked up through `row` each time, because scrolling and rebinding can
        // swap the row's view.
        row(courses, row).findViewById(R.id.cl_top).performClick();
        // The nested chapter list shares the outer list's id but sits inside the course row.
        // `rows` returns 0 while it is missing or empty, so the wait keeps polling.
        waitFor(() -> rows(row(courses, row).findViewById(R.id.rv_chapter_exercise)) > 0);
        return row(courses, row).findViewById(R.id.rv_chapter_exercise);
    }
}
