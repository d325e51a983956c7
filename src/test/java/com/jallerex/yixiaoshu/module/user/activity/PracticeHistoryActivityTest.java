package com.jallerex.yixiaoshu.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import org.junit.Test;

public class PracticeHistoryActivityTest extends AppTestCase {

    /** A tap as a user makes it: ButterKnife's click guard lets the next tap through once the main looper has run. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row the list shows at the position, laid out as on screen. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyContinuesInTheExercisePage() {
        login();
        PathRouter.route2HistoryList();
        PracticeHistoryActivity screen = launch(nextStarted());
        RecyclerView list = screen.findViewById(R.id.rcv_pratice_history);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        View row = row(list, 0);
        assertEquals("初级会计实务精讲", text(row, R.id.app_tv_history_title));

        tap(row.findViewById(R.id.app_history_continue));
        Intent page = nextStarted();
        assertEquals("练习题", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").contains("courseId=101"));
    }
}
