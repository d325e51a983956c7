/*
 * Robolectric tests of the search screen. Searches are run by tapping a hot-word chip or by typing
 * and pressing Enter. The tests then check which panels are visible, the class and course result
 * lists, and the history kept in SP2Utils under "historyList". The screen switches between the
 * chip panel, the results, a no-result view and an all-classes panel, and each test checks those
 * switches in the order they happen.
 */
package com.jallerex.yixiaoshu.module.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CourseSearchActivityTest extends AppTestCase {

    private static CourseSearchActivity open() {
        PathRouter.route2Search();
        return launch(nextStarted());
    }

    /**
     * Collects each chip's text in child order; every child of the flow layout is cast to
     * TextView.
     */
    private static List<String> chips(CourseSearchActivity screen, int flowId) {
        ViewGroup flow = screen.findViewById(flowId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            out.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static boolean shown(CourseSearchActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Types the words and presses Enter on the keyboard. */
    private static void typeAndEnter(CourseSearchActivity screen, String words) {
        // setText replaces the box content, then only an Enter key-down is dispatched; no key-up
        // is sent.
        EditText box = screen.findViewById(R.id.app_search);
        box.setText(words);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void hotWordSearchesKeepsHistoryAndOpensACourse() {
        CourseSearchActivity screen = open();
        // The hot words come from the backend, so the chips are waited for before they are read.
        waitFor(() -> chips(screen, R.id.app_fl_search_hot).size() == 3);
        assertEquals(Arrays.asList("会计", "经济法", "项目管理"), chips(screen, R.id.app_fl_search_hot));

        ((ViewGroup) screen.findViewById(R.id.app_fl_search_hot)).getChildAt(0).performClick();
        // Tapping a hot word both searches and saves it. History is stored as words joined by "|",
        // such as "项目|经济法", and the history chips show the same list.
        assertEquals("会计", SP2Utils.getInstance().getString("historyList"));
        assertEquals(Arrays.asList("会计"), chips(screen, R.id.app_fl_history));
        // Results are shown only when the result panel is visible and the course list has its
        // single match.
        waitFor(() -> shown(screen, R.id.ll_serch) && titles(screen.findViewById(R.id.app_rv_course_train)).size() == 1);
        assertEquals(Arrays.asList("会计职称全程班"), titles(screen.findViewById(R.id.app_rv_search_train)));
        assertEquals("为你找到1条相关培训", text(screen, R.id.app_tv_search_train_num));
        assertEquals(Arrays.asList("初级会计实务精讲"), titles(screen.findViewById(R.id.app_rv_course_train)));
        assertEquals("为你找到1条相关课程", text(screen, R.id.app_tv_search_course_num));

        // Idling lets the RecyclerView lay out its rows, so findViewHolderForAdapterPosition(0)
        // returns a holder that can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) screen.findViewById(R.id.app_rv_course_train)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(NewCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("course_id"));
    }

    @Test
    public void typedSearchesHistoryClearingAndEmptyOrFruitlessQueries() {
        CourseSearchActivity screen = open();
        typeAndEnter(screen, "经济法");
        waitFor(() -> shown(screen, R.id.ll_serch) && titles(screen.findViewById(R.id.app_rv_course_train)).size() == 1);
        assertEquals("经济法基础串讲", titles(screen.findViewById(R.id.app_rv_course_train)).get(0));
        // no class matches: the class strip is hidden, the results still show
        assertFalse(shown(screen, R.id.app_cl_search_train_result));

        // A second distinct word is appended. Searching "经济法" again leaves it where it was, as the
        // assertion below checks.
        typeAndEnter(screen, "项目");
        waitFor(() -> titles(screen.findViewById(R.id.app_rv_course_train)).contains("建设工程项目管理"));
        typeAndEnter(screen, "经济法");
        waitFor(() -> titles(screen.findViewById(R.id.app_rv_course_train)).contains("经济法基础串讲"));
        // a known word is not moved to the front
        assertEquals("项目|经济法", SP2Utils.getInstance().getString("historyList"));
        assertEquals(Arrays.asList("项目", "经济法"), chips(screen, R.id.app_fl_history));

        // A query with no match shows the no-result view and hides the results.
        typeAndEnter(screen, "不存在的课");
        waitFor(() -> shown(screen, R.id.app_ll_no_serch));
        assertFalse(shown(screen, R.id.ll_serch));

        // clearing the box goes back to the chips; Enter on an empty box searches nothing
        typeAndEnter(screen, "");
        // The history still holds three words: the failed query "不存在的课" was saved, and the empty
        // one was not.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.app_cl_flow).getVisibility());
        assertFalse(shown(screen, R.id.ll_serch));
        assertFalse(shown(screen, R.id.app_ll_no_serch));
        assertEquals(3, chips(screen, R.id.app_fl_history).size());

        // Clearing removes the key itself, not just its value, and empties the history chips.
        tap(screen.findViewById(R.id.app_tv_search_clear));
        assertFalse(SP2Utils.getInstance().contains("historyList"));
        assertEquals(0, chips(screen, R.id.app_fl_history).size());
        // No search in this test starts another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void allClassesPanelListsTheMatchingClassesAndGoesBack() {
        CourseSearchActivity screen = open();
        // The character "班" matches two classes and no courses; the course count text confirms the
        // search has finished.
        typeAndEnter(screen, "班");
        waitFor(() -> text(screen, R.id.app_tv_search_course_num).equals("为你找到0条相关课程"));
        assertEquals(2, titles(screen.findViewById(R.id.app_rv_search_train)).size());
        // The all-classes panel replaces the results panel, and going back makes the results panel
        // visible again.
        tap(screen.findViewById(R.id.app_tv_search_train_all));
        waitFor(() -> titles(screen.findViewById(R.id.app_rv_search_all_train)).size() == 2);
        assertEquals(Arrays.asList("会计职称全程班", "建造师面授体验班"), titles(screen.findViewById(R.id.app_rv_search_all_train)));
        assertFalse(shown(screen, R.id.app_cl_search_result));
        tap(screen.findViewById(R.id.app_tv_back_search_result));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.app_cl_search_result).getVisibility());
    }
}
