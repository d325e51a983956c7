/*
 * Robolectric tests drive the home screen's Live tab as a signed-in user. They store a type code
 * and name, open the main screen and tap the live button. They then read the list shown for that
 * type, switch types through the title's picker dialog and open a live room from a row. The rows
 * fill in after the tab opens, so each check first polls with waitFor until the adapter count or
 * row text matches.
 */
package com.jallerex.yixiaoshu.module.live.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;
import com.jallerex.yixiaoshu.module.live.activity.LiveDetailsActivity;
import com.jallerex.yixiaoshu.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeLiveFragmentTest extends AppTestCase {

    /** Opens the Live tab of the home screen as a signed-in user who chose this type before. */
    private View openLiveTab(String code, String name) {
        login();
        // Both values are stored before the main screen opens, so the tab's title shows the stored
        // name; the picker later overwrites the code, which the first test reads back.
        SP2Utils.getInstance().put("KEY_LATEL_CODE", code);
        SP2Utils.getInstance().put("KEY_LATEL_NAME", name);
        MainActivity main = openMain();
        main.findViewById(R.id.btn_live).performClick();
        // Takes the first HomeLiveFragment among the attached fragments and fails with an
        // AssertionError if tapping the button attached none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeLiveFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Live tab");
    }

    private static RecyclerView list(View tab) {
        return tab.findViewById(R.id.rv_live);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) scrolledRow(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void scheduleOfTheChosenTypeOpensTheLiveRoom() {
        View tab = openLiveTab("KJ", "会计职称");
        RecyclerView list = list(tab);
        // Two rows for the KJ type: the one on air comes first and the ended one second.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("会计职称", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        // on air first, then the ended one with its replays
        assertEquals("会计要素直播答疑", title(list, 0));
        assertEquals("直播中", ((TextView) scrolledRow(list, 0).findViewById(R.id.qmui_btn_state)).getText().toString());
        assertEquals("直播回放", ((TextView) scrolledRow(list, 1).findViewById(R.id.qmui_btn_state)).getText().toString());

        // another type from the title's picker: its lives only
        tab.findViewById(R.id.cl_title).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HomeTypeDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_home_titie);
        // Row 1 of the picker selects the JZ type, so the stored code and the tab title both
        // change and the list reloads with that type's single live.
        scrolledRow(types, 1).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "网络计划专题课".equals(title(list, 0)));
        assertEquals("JZ", SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
        assertEquals("建造师", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("待开播", ((TextView) scrolledRow(list, 0).findViewById(R.id.qmui_btn_state)).getText().toString());

        scrolledRow(list, 0).performClick();
        Intent room = nextStarted();
        assertEquals(LiveDetailsActivity.class.getName(), room.getComponent().getClassName());
        // The extra carries the id of the tapped row's live (302). The -1 default means a missing
        // extra fails this assertion.
        assertEquals(302, room.getIntExtra("liveId", -1));
    }

    @Test
    public void typeWithoutLivesShowsTheHint() {
        View tab = openLiveTab("JS", "教师资格");
        // A type without lives still gives the adapter one row, a hint row whose app_title holds
        // the message, so a count of 1 here means no lives.
        waitFor(() -> list(tab).getAdapter().getItemCount() == 1);
        assertEquals("暂无直播", ((TextView) scrolledRow(list(tab), 0).findViewById(R.id.app_title)).getText().toString());
    }
}
