/*
 * Opens the practice history and checks that its first row, for course 101, continues in a web
 * page titled 练习题 whose URL carries that course id.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import org.junit.Test;

public class PracticeHistoryActivityTest extends AppTestCase {

    @Test
    public void historyContinuesInTheExercisePage() {
        login();
        PathRouter.route2HistoryList();
        PracticeHistoryActivity screen = launch(nextStarted());
        RecyclerView list = screen.findViewById(R.id.rcv_pratice_history);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        View row = laidOutRow(list, 0);
        assertEquals("初级会计实务精讲", text(row, R.id.app_tv_history_title));

        // The continue button, not the row, starts the page.
        tap(row.findViewById(R.id.app_history_continue));
        Intent page = nextStarted();
        assertEquals("练习题", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").contains("courseId=101"));
    }
}
