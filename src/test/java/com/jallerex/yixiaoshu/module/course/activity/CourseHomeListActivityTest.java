/*
 * Robolectric tests of the course list opened by category. Its three sort tabs each host a
 * fragment page whose list the tests read through page, and a tap on a row opens the course detail
 * with that course's id and title. The paging test seeds extra courses and pulls up twice, which
 * shows that pages of ten keep loading until a short page arrives.
 */
package com.jallerex.yixiaoshu.module.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CourseHomeListActivityTest extends AppTestCase {

    private static CourseHomeListActivity open(String categoryId, String name) {
        PathRouter.route2CourseHomeList(categoryId, name, "course");
        return launch(nextStarted());
    }

    /** The list of the pager's page (0 combined, 1 hottest, 2 newest). */
    private static RecyclerView page(CourseHomeListActivity screen, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". The page
        // must already have been created, which is why the tests idle the looper after switching
        // to the newest tab before calling this.
        Fragment f = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_course_home_list + ":" + position);
        return f.getView().findViewById(R.id.rcv_course_home_list);
    }

    private static List<String> waitTitles(RecyclerView list, int count) {
        // Holds until exactly count titles are shown, then returns them in display order.
        waitFor(() -> titles(list).size() == count);
        return titles(list);
    }

    @Test
    public void sortTabsListTheCoursesAndATapOpensTheDetail() {
        // A null category lists every seeded course, and the title bar shows the name that was
        // passed in.
        CourseHomeListActivity screen = open(null, "会计职称");
        assertEquals("会计职称", ((android.widget.TextView) screen.findViewById(R.id.tv_common_title)).getText().toString());

        // The combined order is the starting one. Hottest swaps the first two courses, and newest
        // lists them in reverse.
        assertEquals(Arrays.asList("初级会计实务精讲", "经济法基础串讲", "建设工程项目管理", "工程法规入门"), waitTitles(page(screen, 0), 4));
        screen.findViewById(R.id.qrbtn_hottest).performClick();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.vp_course_home_list)).getCurrentItem());
        assertEquals(Arrays.asList("经济法基础串讲", "初级会计实务精讲", "建设工程项目管理", "工程法规入门"), waitTitles(page(screen, 1), 4));
        screen.findViewById(R.id.qrbtn_newest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView newest = page(screen, 2);
        assertEquals(Arrays.asList("工程法规入门", "建设工程项目管理", "经济法基础串讲", "初级会计实务精讲"), waitTitles(newest, 4));

        shadowOf(Looper.getMainLooper()).idle();
        // Adapter position 1 on the newest page is course 103, so the detail opens with that id
        // and title.
        newest.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(NewCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("course_id"));
        assertEquals("建设工程项目管理", detail.getStringExtra("title"));
    }

    @Test
    public void pagingLoadsPagesOfTenUntilAShortPage() {
        BackendState st = backend.state();
        // Twelve practice courses in category 1, added to the category's own seeded courses, give
        // 14 in all: a first page of 10 and a short second page of 4.
        for (int i = 0; i < 12; i++) {
            BackendState.Course c = new BackendState.Course();
            c.id = 900 + i;
            c.categoryId = 1;
            c.title = "会计练习课" + i;
            c.price = "0";
            c.createTime = "2022-01-01 10:00:00";
            st.courses.add(c);
        }
        CourseHomeListActivity screen = open("1", "会计基础");
        RecyclerView list = page(screen, 0);
        List<String> first = waitTitles(list, 10);
        assertEquals("初级会计实务精讲", first.get(0));

        View refresh = (View) list.getParent();
        // Scrolling to the last loaded row and idling puts the list at its end, so the pull-up
        // asks for the next page.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(refresh);
        List<String> all = waitTitles(list, 14);
        assertEquals("会计练习课11", all.get(13));

        // the short page ended paging: another pull asks for nothing more
        list.scrollToPosition(13);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(refresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, titles(list).size());
        // The last pull leaves the list at 14 rows and starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
