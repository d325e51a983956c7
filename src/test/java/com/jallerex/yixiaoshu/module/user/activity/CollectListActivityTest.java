/*
 * Seeds a classroom favourite, opens the favourites screen and checks that each of its two lists,
 * classrooms and then courses, shows one row that opens the matching detail screen.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import java.util.List;

import org.junit.Test;

public class CollectListActivityTest extends AppTestCase {

    @Test
    public void classAndCourseFavouritesOpenTheirDetail() {
        // A classroom favourite of user 1 for classroom 202; the course favourite for course 102
        // is not added here, so it must already be in the backend's state.
        BackendState.Collection room = new BackendState.Collection();
        room.userId = 1;
        room.itemType = "classroom";
        room.itemId = 202;
        room.time = "2024-01-05 10:00:00";
        backend.state().collections.add(room);
        login();
        PathRouter.route2CollectList();
        CollectListActivity screen = launch(nextStarted());
        // An array, because the lambda cannot assign to local variables; each poll fills it again.
        RecyclerView[] lists = new RecyclerView[2];
        waitFor(() -> {
            List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
            // Fragment 0 holds the classroom favourites and fragment 1 the course favourites.
            for (int i = 0; i < 2; i++) {
                lists[i] = pages.get(i).getView().findViewById(R.id.rcv_collect_list);
            }
            return lists[0].getAdapter().getItemCount() == 1 && lists[1].getAdapter().getItemCount() == 1;
        });

        View classRow = laidOutRow(lists[0], 0);
        assertEquals(backend.state().classroom(202).title, text(classRow, R.id.tv_title));
        tap(classRow);
        assertEquals("202", nextStarted().getStringExtra("offline_class_id"));

        // Switches to the course tab before its row is laid out and tapped.
        tap(screen.findViewById(R.id.qrbtn_course));
        View courseRow = laidOutRow(lists[1], 0);
        assertEquals("经济法基础串讲", text(courseRow, R.id.tv_title));
        tap(courseRow);
        Intent course = nextStarted();
        assertEquals("102", course.getStringExtra("course_id"));
    }
}
