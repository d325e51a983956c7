/*
 * Opens the study report with 20 minutes logged today and checks today's time, the total time and
 * the first studied course, which opens its detail screen.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import org.junit.Test;

public class MyHistoryActivityTest extends AppTestCase {

    @Test
    public void reportShowsTimesAndStudiedCourses() {
        // Keyed by user id and day; 1200 seconds shows as 20分钟.
        backend.state().learnSeconds.put("1|" + BackendState.today(), 1200);
        login();
        PathRouter.route2MyHistory();
        MyHistoryActivity screen = launch(nextStarted());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("20分钟", text(screen.getWindow().getDecorView(), R.id.tv_today_study_time));
        // The total of 35 minutes holds 15 minutes beyond today's 1200 seconds, which must already
        // be in the backend's state.
        assertEquals("共学习35分钟", text(screen.getWindow().getDecorView(), R.id.tv_total_study_time));
        View row = laidOutRow(list, 0);
        assertEquals("初级会计实务精讲", text(row, R.id.tv_title));
        tap(row);
        assertEquals("101", nextStarted().getStringExtra("course_id"));
    }
}
