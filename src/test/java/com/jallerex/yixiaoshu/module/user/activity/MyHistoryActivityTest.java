package com.jallerex.yixiaoshu.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import org.junit.Test;

public class MyHistoryActivityTest extends AppTestCase {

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
    public void reportShowsTimesAndStudiedCourses() {
        backend.state().learnSeconds.put("1|" + BackendState.today(), 1200);
        login();
        PathRouter.route2MyHistory();
        MyHistoryActivity screen = launch(nextStarted());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("20分钟", text(screen.getWindow().getDecorView(), R.id.tv_today_study_time));
        assertEquals("共学习35分钟", text(screen.getWindow().getDecorView(), R.id.tv_total_study_time));
        View row = row(list, 0);
        assertEquals("初级会计实务精讲", text(row, R.id.tv_title));
        tap(row);
        assertEquals("101", nextStarted().getStringExtra("course_id"));
    }
}
