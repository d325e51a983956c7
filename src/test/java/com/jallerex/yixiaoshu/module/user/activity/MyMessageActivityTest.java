package com.jallerex.yixiaoshu.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libuiwidgets.widget.NoScrollViewPager;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.activity.NewCourseDetailActivity;
import com.jallerex.yixiaoshu.module.live.activity.LiveDetailsActivity;
import com.jallerex.yixiaoshu.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MyMessageActivityTest extends AppTestCase {

    /**
     * Linear search of the backend's messages by id; null when none matches.
     */
    private BackendState.Message message(int id) {
        for (BackendState.Message m : backend.state().messages) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    /**
     * Builds a message for user 1; its content repeats the detail URL and its title is 消息 followed
     * by the id.
     */
    private void addMessage(int id, String sendTime, String detailUrl) {
        BackendState.Message m = new BackendState.Message();
        m.id = id;
        m.userId = 1;
        m.title = "消息" + id;
        m.content = detailUrl;
        m.sendTime = sendTime;
        m.detailUrl = detailUrl;
        backend.state().messages.add(m);
    }

    private MyMessageActivity open() {
        PathRouter.route2MyMessage();
        MyMessageActivity screen = launch(nextStarted());
        RecyclerView list = screen.findViewById(R.id.rcv_my_message);
        // Waits until the list holds at least one row, since it fills asynchronously.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return screen;
    }

    private Intent open(MyMessageActivity screen, int position) {
        // Taps the row at that position and returns the intent it started.
        tap(laidOutRow(screen.findViewById(R.id.rcv_my_message), position));
        return nextStarted();
    }

    @Test
    public void listMarksReadAndOpensCourseAndLive() {
        login();
        MyMessageActivity screen = open();
        // The three messages come from the backend's existing state.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rcv_my_message)).getAdapter().getItemCount());

        // Newest first: the live reminder, then the course update.
        Intent live = open(screen, 0);
        assertEquals(LiveDetailsActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(301, live.getIntExtra("liveId", 0));
        // Opening a message sets its readFlag to 1.
        assertEquals(1, message(1002).readFlag);

        Intent course = open(screen, 1);
        assertEquals(NewCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("course_id"));
        assertEquals(1, message(1001).readFlag);

        // A read message without a target opens nothing.
        tap(laidOutRow(screen.findViewById(R.id.rcv_my_message), 2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void opensWebPageClassExerciseTabAndStudyPlan() {
        // Send times are one day apart and newest first, so the four rows appear in the order
        // added, at positions 0 to 3.
        addMessage(2001, "2024-04-04 09:00:00", "https://h5.app.example/news?id=7");
        addMessage(2002, "2024-04-03 09:00:00", "yxs://classroom/detail?classRoomId=202&onlineCourseFlag=0");
        addMessage(2003, "2024-04-02 09:00:00", "yxs://exercise/list?type=2&m_trainCode=KJ&m_trainName=会计");
        addMessage(2004, "2024-04-01 09:00:00", "yxs://course/studyPlan");
        login();
        // setup runs the full lifecycle, so the main pager exists when the intents arrive.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MyMessageActivity screen = open();

        assertEquals("https://h5.app.example/news?id=7", open(screen, 0).getStringExtra("url"));
        assertEquals("202", open(screen, 1).getStringExtra("offline_class_id"));

        Intent exercise = open(screen, 2);
        assertEquals(2, exercise.getIntExtra("type", -1));
        // The exercise link stores its train code KJ in preferences under KEY_LATEL_CODE.
        assertEquals("KJ", SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
        main.newIntent(exercise);
        NoScrollViewPager pager = main.get().findViewById(R.id.qviewpager);
        // The exercise intent moves the main pager to page 3.
        assertEquals(3, pager.getCurrentItem());

        Intent plan = open(screen, 3);
        assertEquals(MainActivity.class.getName(), plan.getComponent().getClassName());
        main.newIntent(plan);
        // The study-plan link moves the pager to page 1, and its message is marked read as well.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, message(2004).readFlag);
    }
}
