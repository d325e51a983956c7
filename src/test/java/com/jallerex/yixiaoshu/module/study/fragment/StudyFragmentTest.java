/*
 * Tests the Study tab of the main screen. It covers the picker that appears when no category is
 * stored, saving the picked code, the summary numbers, and the last-course card with its tap
 * target and its visibility per tab and once closed. The static helpers are shared by the other
 * Study tests. `pickCategory` writes the stored category, `find` looks up a fragment by type,
 * `rows` returns the picker's list, and `text` reads a TextView in a fragment.
 */
package com.jallerex.yixiaoshu.module.study.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.activity.NewCourseDetailActivity;
import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;
import com.jallerex.yixiaoshu.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StudyFragmentTest extends AppTestCase {

    @Test
    public void summaryShowsAndThePickedCategoryIsKept() {
        login();
        MainActivity main = openMain();
        StudyFragment study = find(main.getSupportFragmentManager(), StudyFragment.class);
        // No category stored yet: the Study tab makes the user pick one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HomeTypeDialog
                && ShadowDialog.getLatestDialog().isShowing() && rows(ShadowDialog.getLatestDialog()).getChildCount() > 1);
        rows(ShadowDialog.getLatestDialog()).getChildAt(1).performClick();

        TextView title = study.getView().findViewById(R.id.tv_title);
        assertEquals("建造师", title.getText().toString());
        assertEquals("JZ", SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
        // The summary loads after the pick. The day count is awaited first, and the other two
        // numbers are read right after.
        waitFor(() -> "2".equals(text(study, R.id.tv_day_num)));
        assertEquals("0", text(study, R.id.tv_course_num));
        assertEquals("15", text(study, R.id.tv_time_num));
    }

    @Test
    public void lastCourseCardOpensTheCourseAtItsLesson() {
        login();
        pickCategory("KJ", "会计职称");
        StudyFragment study = find(openMain().getSupportFragmentManager(), StudyFragment.class);
        View card = study.getView().findViewById(R.id.cv_bottom);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("初级会计实务精讲", ((TextView) card.findViewById(R.id.tv_last_title)).getText().toString());
        assertEquals("1.2 会计等式", ((TextView) card.findViewById(R.id.tv_list_lesson)).getText().toString());

        // The card opens course detail with string extras for the course and the last lesson,
        // 10112.
        study.getView().findViewById(R.id.cl_menu).performClick();
        Intent detail = nextStarted();
        assertEquals("101", detail.getStringExtra("course_id"));
        assertEquals("10112", detail.getStringExtra("lesson_id"));
        NewCourseDetailActivity screen = launch(detail);
        assertEquals("初级会计实务精讲", ((TextView) screen.findViewById(R.id.tv_common_title)).getText().toString());
    }

    @Test
    public void lastCourseCardHidesOnThePlanPageAndOnceClosed() {
        login();
        pickCategory("KJ", "会计职称");
        StudyFragment study = find(openMain().getSupportFragmentManager(), StudyFragment.class);
        View card = study.getView().findViewById(R.id.cv_bottom);
        TabLayout tabs = study.getView().findViewById(R.id.head_table);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        // The card hides on tab 2 and shows again on tab 1. Once closed, it stays hidden even on
        // tab 0.
        tabs.getTabAt(2).view.performClick();
        assertEquals(View.GONE, card.getVisibility());
        tabs.getTabAt(1).view.performClick();
        assertEquals(View.VISIBLE, card.getVisibility());

        study.getView().findViewById(R.id.iv_cancel).performClick();
        assertEquals(View.GONE, card.getVisibility());
        tabs.getTabAt(0).view.performClick();
        assertEquals(View.GONE, card.getVisibility());
        // ButterKnife enables clicks again from a posted task: run it before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A category chosen before, as the pickers store it. */
    static void pickCategory(String code, String name) {
        // It must run before openMain so the Study tab finds a category and skips the picker.
        SP2Utils.getInstance().put("KEY_LATEL_CODE", code);
        SP2Utils.getInstance().put("KEY_LATEL_NAME", name);
    }

    /**
     * Returns the first fragment of that type in the manager's current list. If there is none, it
     * throws an AssertionError that names the type.
     */
    static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The category list inside a HomeTypeDialog.
     */
    static RecyclerView rows(Dialog dialog) {
        return dialog.findViewById(R.id.rv_home_titie);
    }

    /**
     * The view found by this id must be a TextView; otherwise the cast throws.
     */
    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }
}
