/*
 * Robolectric tests of the exercise tab, plus the public static helpers the other exercise tests
 * import. The tests cover switching the exam category from the title picker and the last-practised
 * card on the chapter tab. They also check that a failed category request still closes the loading
 * dialog the title tap shows. The helpers find fragments, pick rows of a `RecyclerView` by
 * position, read the stored token, and take the next started web page's URL. Each helper that
 * reads started intents consumes them, so the order of calls matters.
 */
package com.jallerex.yixiaoshu.module.exercise.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.common.activity.CommonWebviewActivity;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;
import com.jallerex.yixiaoshu.module.main.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ExerciseFragmentTest extends AppTestCase {

    @Test
    public void pickedCategoryAndLastPractisedCardOpenTheExercise() {
        login();
        // The title is taken from the stored category name, so storing `JZ` and its name sets what
        // the tab shows first.
        SP2Utils.getInstance().put("KEY_LATEL_CODE", "JZ");
        SP2Utils.getInstance().put("KEY_LATEL_NAME", "建造师");
        ExerciseFragment exercise = openExerciseTab();
        assertEquals("建造师", text(exercise.getView(), R.id.tv_title));

        // The picker's first row is 会计职称; choosing it replaces both the title and the stored code.
        showPicker(exercise).getChildAt(0).performClick();
        assertEquals("会计职称", text(exercise.getView(), R.id.tv_title));
        assertEquals("KJ", SP2Utils.getInstance().getString("KEY_LATEL_CODE"));

        // The card shows on the chapter tab only.
        View card = exercise.getView().findViewById(R.id.cv_bottom);
        // On the first sub-tab the card is hidden.
        assertEquals(View.GONE, card.getVisibility());
        tab(exercise, 1);
        // The card fills in after the chapter tab loads, so the test polls for it.
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("初级会计实务精讲", text(card, R.id.tv_last_title));
        assertEquals("1.2 会计等式", text(card, R.id.tv_list_lesson));
        card.findViewById(R.id.tv_play).performClick();
        // The card's play button opens the same exercise URL as tapping that lesson on the chapter
        // list.
        assertEquals(ApiConst.BASE_H5_URL + "/exam/exercises?courseId=101&userToken=" + token()
                + "&tedantId=1&lessonId=10112&chapterId=1011", webUrl());
    }

    @Test
    public void aFailedCategoryListEndsTheLoadingThatTheTitleTapShows() {
        login();
        SP2Utils.getInstance().put("KEY_LATEL_CODE", "JZ");
        SP2Utils.getInstance().put("KEY_LATEL_NAME", "建造师");
        ExerciseFragment exercise = openExerciseTab();
        // The picker is opened and closed once first, so the category list has been loaded before
        // the failing request below.
        showPicker(exercise);
        ShadowDialog.getLatestDialog().dismiss();
        Bundle loggedIn = new Bundle();
        loggedIn.putString("accountLogin", "accountLogin");
        // Posts the bundle that an account login sends through EventBus.
        EventBus.getDefault().post(loggedIn);
        // Port 1 on the loopback address has no listener, so the next category request fails.
        ApiConst.BASE_URL = "http://127.0.0.1:1";

        exercise.getView().findViewById(R.id.cl_title).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The test passes only if the failure path closes the loading dialog.
        waitFor(() -> !loading.isShowing());
    }

    // ---- helpers shared by the Exercise tab's tests ----

    /** Taps the title and returns the category picker's list once it has rows. */
    private static RecyclerView showPicker(ExerciseFragment exercise) {
        // The picker appears only after its list loads, so the test waits for a `HomeTypeDialog`
        // whose list has laid-out rows.
        tap(exercise.getView().findViewById(R.id.cl_title));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HomeTypeDialog
                && rows((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_home_titie)) > 0);
        return ShadowDialog.getLatestDialog().findViewById(R.id.rv_home_titie);
    }

    public static ExerciseFragment openExerciseTab() {
        MainActivity main = openMain();
        // The button with id `btn_course` is the one that brings up the exercise tab.
        main.findViewById(R.id.btn_course).performClick();
        return find(main.getSupportFragmentManager(), ExerciseFragment.class);
    }

    /** Taps the exercise home's sub-tab. */
    public static void tab(ExerciseFragment exercise, int index) {
        ((XTabLayout) exercise.getView().findViewById(R.id.head_table)).getTabAt(index).view.performClick();
    }

    /**
     * Searches the manager's fragments and one level of their children, in order, and returns the
     * first instance of the type. It throws an `AssertionError` when none is found.
     */
    public static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // `getChildFragmentManager` throws for a fragment that is not attached, so only added
            // fragments are searched.
            if (f.isAdded()) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) {
                        return type.cast(child);
                    }
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Rows the list has laid out. */
    public static int rows(RecyclerView list) {
        // Counts laid-out child views, not adapter items. A null list counts as 0, so a wait can
        // poll before a nested list exists.
        return list == null ? 0 : list.getChildCount();
    }

    /** Scrolls the list to a row, as the user would, and returns its view. */
    public static View row(RecyclerView list, int position) {
        // A position off screen has no view holder until the list scrolls to it and lays it out,
        // hence the scroll followed by the wait.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The stored token as the screens put it into H5 URLs. */
    public static String token() {
        // Drops the first seven characters of the stored token. It throws if the stored value is
        // shorter or missing.
        return SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
    }

    /**
     * Lets the main looper run what the tap posted (ButterKnife re-enables clicks there), then
     * checks that the tap opened no screen.
     */
    public static void nothingStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The URL of the web page the app opens next. */
    public static String webUrl() {
        // Consumes the next started intent, so a call must come right after the tap that opened
        // the page. The page is also launched, to check that it actually opens.
        Intent next = nextStarted();
        assertEquals(CommonWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch(next) instanceof CommonWebviewActivity);
        return next.getStringExtra("url");
    }
}
