/*
 * Covers the Study tab's course list. It checks the content of a row and the extras a tap starts.
 * With no stored category, the list waits for the HomeTypeDialog pick before loading. For a user
 * with no courses, the empty hint's link switches the main pager back to its first page. The
 * helpers find, pickCategory and rows are shared from StudyFragmentTest.
 */
package com.jallerex.yixiaoshu.module.study.fragment;

import static com.jallerex.yixiaoshu.module.study.fragment.StudyFragmentTest.find;
import static com.jallerex.yixiaoshu.module.study.fragment.StudyFragmentTest.pickCategory;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;
import com.jallerex.yixiaoshu.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StudyCourseFragmentTest extends AppTestCase {

    @Test
    public void myCoursesListAndOpenOne() {
        login();
        pickCategory("KJ", "会计职称");
        StudyFragment study = find(openMain().getSupportFragmentManager(), StudyFragment.class);
        StudyCourseFragment courses = find(study.getChildFragmentManager(), StudyCourseFragment.class);
        RecyclerView list = courses.getView().findViewById(R.id.rv_study);
        // The seed user bought course 101 and finished one of its four lessons.
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_title) != null);
        assertEquals("初级会计实务精讲", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("上次学到：1.2 会计等式", text(list.getChildAt(0), R.id.tv_list_lesson));
        // One of four lessons finished gives 25%.
        assertEquals("25%", text(list.getChildAt(0), R.id.tv_progressbar));

        list.getChildAt(0).performClick();
        Intent detail = nextStarted();
        // Here course_id is a string extra.
        assertEquals("101", detail.getStringExtra("course_id"));
        assertEquals("初级会计实务精讲", detail.getStringExtra("title"));
    }

    @Test
    public void listWaitsForACategoryThenLoads() {
        login();
        StudyFragment study = find(openMain().getSupportFragmentManager(), StudyFragment.class);
        StudyCourseFragment courses = find(study.getChildFragmentManager(), StudyCourseFragment.class);
        RecyclerView list = courses.getView().findViewById(R.id.rv_study);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HomeTypeDialog
                && StudyFragmentTest.rows(ShadowDialog.getLatestDialog()).getChildCount() > 0);
        // Until a category is picked, the list shows the empty hint.
        assertEquals("您还未加入任何课程，去逛逛>", text(list.getChildAt(0), R.id.app_title));

        // Picking the first category row loads the course list with course 101.
        StudyFragmentTest.rows(ShadowDialog.getLatestDialog()).getChildAt(0).performClick();
        waitFor(() -> list.getChildAt(0) != null && list.getChildAt(0).findViewById(R.id.tv_title) != null);
        assertEquals("初级会计实务精讲", text(list.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void withoutCoursesTheHintLeadsToTheHomeTab() {
        // A second seed user under the JZ category has no courses.
        login("13800000002", "abc12345");
        pickCategory("JZ", "建造师");
        MainActivity main = openMain();
        StudyFragment study = find(main.getSupportFragmentManager(), StudyFragment.class);
        StudyCourseFragment courses = find(study.getChildFragmentManager(), StudyCourseFragment.class);
        RecyclerView list = courses.getView().findViewById(R.id.rv_study);
        waitFor(() -> list.getChildAt(0) != null && list.getChildAt(0).findViewById(R.id.app_title) != null);
        TextView hint = list.getChildAt(0).findViewById(R.id.app_title);
        assertEquals("您还未加入任何课程，去逛逛>", hint.getText().toString());

        // The hint's link is a ClickableSpan, so its onClick is called directly. The test takes
        // the first span, so the hint must hold at least one.
        ClickableSpan[] link = ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class);
        link[0].onClick(hint);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.qviewpager)).getCurrentItem());
    }
}
