/*
 * Drives the Home tab of MainActivity against the backend state. openHome() opens the main screen,
 * taps the Home button and takes page 0 of the pager adapter. Small helpers click list rows, read
 * BaseQuickAdapter data, drain started intents and fake a pull-down gesture. Tests cover the
 * first-visit category picker and its persistence, and the content loaded for KJ and its reload on
 * pull. They also check the intents opened by banner, menu, news, class, course, more and search,
 * and the entries that must open nothing.
 */
package com.jallerex.yixiaoshu.module.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallerex.libcore.model.home.CourseOrClassListBean;
import com.jallerex.libcore.model.home.HomeBannerListBean;
import com.jallerex.libcore.model.home.HomeMenuButtonListBean;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;
import com.jallerex.yixiaoshu.module.main.activity.MainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeFragmentTest extends AppTestCase {

    /** Starts the main screen as the app routes to it and taps the Home tab. */
    private static HomeFragment openHome() {
        MainActivity main = openMain();
        main.findViewById(R.id.btn_home).performClick();
        ViewPager pager = main.findViewById(R.id.qviewpager);
        // Home is page 0 of the main pager; the cast expects a FragmentPagerAdapter.
        return (HomeFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    private static void click(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be on screen or this throws NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(RecyclerView list) {
        // Returns the adapter's data list, not the bound views, so items count whether or not they
        // are laid out. The cast is unchecked, and the caller picks T.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static Intent started() {
        // Returns and removes the next queued start, or null once none remains; the tests loop on
        // it to drain the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Pulls the content down as a finger does. */
    private static void pullDown(View view) {
        // All four events share downTime t. The finger sits at the view's horizontal middle and
        // moves from y 20 to 120 to 400 over 150 ms, 380 px in all, before lifting.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 120, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 400, 0));
    }

    /** The home tab's category picker: it lists the types of getTrainType(1), three in the seed. */
    private static HomeTypeDialog homePicker() {
        // Every dialog Robolectric has shown is checked, so a later dialog cannot hide the picker.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof HomeTypeDialog && d.isShowing()) {
                RecyclerView types = d.findViewById(R.id.rv_home_titie);
                // A dialog counts only once its three items exist and row 2 is laid out, so
                // click(..., 2) cannot meet a null holder. Otherwise null is returned, which
                // waitFor polls on and the second visit asserts.
                if (types.getAdapter().getItemCount() == 3 && types.findViewHolderForAdapterPosition(2) != null) {
                    return (HomeTypeDialog) d;
                }
            }
        }
        return null;
    }

    @Test
    public void firstVisitPicksTheCategoryAndKeepsIt() {
        login();
        HomeFragment home = openHome();
        waitFor(() -> homePicker() != null);
        HomeTypeDialog picker = homePicker();
        // Row 2, the third type, stores code JS and the name asserted below.
        click(picker.findViewById(R.id.rv_home_titie), 2);

        // Picking a type closes the picker at once.
        assertFalse(picker.isShowing());
        assertEquals("JS", SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
        assertEquals("教师资格", SP2Utils.getInstance().getString("KEY_LATEL_NAME"));
        assertEquals("教师资格", home.tvTitle.getText().toString());

        // A second open with the category already stored loads courses directly and shows no
        // picker.
        HomeFragment again = openHome();
        waitFor(() -> items(again.rcvHomeCourse).size() > 0);
        assertEquals("教师资格", again.tvTitle.getText().toString());
        assertNull(homePicker());
    }

    @Test
    public void homeShowsTheBackendsContentAndPullReloadsIt() {
        login();
        SP2Utils.getInstance().put("KEY_LATEL_CODE", "KJ");
        SP2Utils.getInstance().put("KEY_LATEL_NAME", "会计职称");
        HomeFragment home = openHome();
        // Waits for every section of the KJ seed: four courses, two classes, three menus, two news
        // lines and two banners.
        waitFor(() -> items(home.rcvHomeCourse).size() == 4 && items(home.rcvHomeClass).size() == 2
                && items(home.rvMenu).size() == 3 && home.vtvNews.getTextList().size() == 2 && home.banner.getRealCount() == 2);

        assertEquals("会计职称", home.tvTitle.getText().toString());
        assertEquals("春季开学季", ((HomeBannerListBean) home.banner.getAdapter().getData(0)).getName());
        assertEquals("考试报名", ((HomeMenuButtonListBean) items(home.rvMenu).get(0)).getName());
        assertEquals("会计职称考试报名时间公布", ((TextView) home.vtvNews.getCurrentView()).getText().toString());
        assertEquals("会计职称全程班", ((CourseOrClassListBean) items(home.rcvHomeClass).get(0)).getTitle());
        assertEquals("初级会计实务精讲", ((CourseOrClassListBean) items(home.rcvHomeCourse).get(0)).getTitle());

        // The state is edited while holding its monitor, so no other thread locking the same
        // object sees a half-done change.
        synchronized (backend.state()) {
            // The third menu is dropped and the first course renamed, so a reload shows in both
            // lists.
            backend.state().menus.remove(2);
            backend.state().courses.get(0).title = "初级会计实务精讲（新版）";
        }
        // the first load's refresh ends after its one-second delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        pullDown(home.swrfMore);
        // The reload is confirmed only when both changes appear: two menus and the renamed first
        // course.
        waitFor(() -> items(home.rvMenu).size() == 2
                && "初级会计实务精讲（新版）".equals(((CourseOrClassListBean) items(home.rcvHomeCourse).get(0)).getTitle()));
    }

    @Test
    public void itemsOpenTheirPages() {
        login();
        SP2Utils.getInstance().put("KEY_LATEL_CODE", "KJ");
        SP2Utils.getInstance().put("KEY_LATEL_NAME", "会计职称");
        HomeFragment home = openHome();
        // The banner must report exactly two pages, so the click below lands on a real banner
        // rather than a placeholder.
        waitFor(() -> items(home.rcvHomeCourse).size() > 0 && items(home.rcvHomeClass).size() > 0
                && items(home.rvMenu).size() > 0 && home.vtvNews.getTextList().size() > 0
                && home.banner.getRealCount() == 2);
        while (started() != null) {
            // drop what the start opened
        }

        // The banner's ViewPager2 keeps its pages in an inner RecyclerView, its first child.
        // Clicking the current item taps the page on screen.
        RecyclerView pages = (RecyclerView) home.banner.getViewPager2().getChildAt(0);
        click(pages, home.banner.getCurrentItem());
        Intent web = nextStarted();
        // The banner passes its link and name as the url and title extras.
        assertEquals("https://h5.app.example/news?id=1", web.getStringExtra("url"));
        assertEquals("春季开学季", web.getStringExtra("title"));

        click(home.rvMenu, 1);
        assertEquals("https://h5.app.example/news?id=12", nextStarted().getStringExtra("url"));

        home.vtvNews.getCurrentView().performClick();
        Intent news = nextStarted();
        assertEquals("会计职称考试报名时间公布", news.getStringExtra("title"));
        // Only the simple class name is compared: the regex strips everything up to the last dot.
        assertEquals("CommonWebviewActivity", news.getComponent().getShortClassName().replaceAll(".*\\.", ""));

        click(home.rcvHomeClass, 1);
        Intent classDetail = nextStarted();
        assertTrue(classDetail.getComponent().getClassName().endsWith("ClassDetailOfflineActivity"));
        // Ids reach the detail screens as strings in the extras.
        assertEquals("202", classDetail.getStringExtra("offline_class_id"));

        click(home.rcvHomeCourse, 0);
        Intent courseDetail = nextStarted();
        assertTrue(courseDetail.getComponent().getClassName().endsWith("NewCourseDetailActivity"));
        assertEquals("101", courseDetail.getStringExtra("course_id"));

        home.getView().findViewById(R.id.iv_course_more).performClick();
        Intent more = nextStarted();
        assertTrue(more.getComponent().getClassName().endsWith("CourseHomeListActivity"));
        // The more button passes the stored category name on.
        assertEquals("会计职称", more.getStringExtra("category_name"));

        home.getView().findViewById(R.id.tv_search).performClick();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("CourseSearchActivity"));
    }

    @Test
    public void placeholderBannerAndMenuWithoutUrlOpenNothing() {
        login();
        synchronized (backend.state()) {
            backend.state().banners.clear();
            // Menu 0 stays in the list, so three menus still load, but it has no link.
            backend.state().menus.get(0).url = null;
        }
        SP2Utils.getInstance().put("KEY_LATEL_CODE", "KJ");
        SP2Utils.getInstance().put("KEY_LATEL_NAME", "会计职称");
        HomeFragment home = openHome();
        waitFor(() -> items(home.rvMenu).size() == 3 && home.banner.getRealCount() == 1);
        while (started() != null) {
            // drop what the start opened
        }

        // no banners: one blank page, which opens nothing
        RecyclerView pages = (RecyclerView) home.banner.getViewPager2().getChildAt(0);
        // The blank page's click must start nothing; any start would be taken by nextStarted()
        // below and fail the search check.
        click(pages, home.banner.getCurrentItem());
        click(home.rvMenu, 0);
        // A menu without a url shows this toast instead of opening a page.
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
        // the next screen opened is the one the search tap asks for
        home.getView().findViewById(R.id.tv_search).performClick();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("CourseSearchActivity"));
    }
}
