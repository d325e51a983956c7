/*
 * Robolectric tests of the offline class detail screen against a fake backend, whose state the
 * tests edit before opening the screen and inspect afterwards. open routes by title and id and
 * returns once the pager has an adapter. Tests then read the bottom button's label, which depends
 * on login, enrollment and price. They check where its tap leads: a purchase with an order, the
 * first or last-studied course, an in-place join, or a hint when buying is closed.
 */
package com.jallerex.yixiaoshu.module.classes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.HintDialog;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.account.activity.LoginChooseActivity;
import com.jallerex.yixiaoshu.module.course.activity.NewCourseDetailActivity;
import com.jallerex.yixiaoshu.module.purchase.activity.PurchaseClassActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ClassDetailOfflineActivityTest extends AppTestCase {

    private ClassDetailOfflineActivity open(String title, String id) {
        PathRouter.route2OfflineClassDetail(title, id);
        ClassDetailOfflineActivity screen = launch(nextStarted());
        // Returning only after the pager has an adapter means callers read the screen after its
        // detail has been bound, not its empty starting state.
        waitFor(() -> ((ViewPager) screen.findViewById(R.id.vp_course_detail)).getAdapter() != null);
        return screen;
    }

    @Test
    public void paidClassShowsTabsCollectsAndBuysThroughAnOrder() {
        login();
        // The seed user does not own class 201 and it is paid, so the button offers "咨询购买".
        ClassDetailOfflineActivity screen = open("班级", "201");
        ViewPager pager = screen.findViewById(R.id.vp_course_detail);
        assertEquals("会计职称全程班", text(screen, R.id.tv_common_title));
        assertEquals("班级介绍", pager.getAdapter().getPageTitle(0));
        assertEquals("课程介绍", pager.getAdapter().getPageTitle(1));
        assertEquals("咨询购买", text(screen, R.id.tv_btn_offline_start_learn));

        // Collecting toggles. The first tap stores a classroom collection for user 1 and class
        // 201, and the second removes it; each backend check waits for the label to change first.
        screen.findViewById(R.id.ll_btn_offline_detail_collect).performClick();
        waitFor(() -> "取消收藏".equals(text(screen, R.id.tv_collect)));
        assertTrue(backend.state().collected(1, "classroom", 201));
        screen.findViewById(R.id.ll_btn_offline_detail_collect).performClick();
        waitFor(() -> "收藏".equals(text(screen, R.id.tv_collect)));
        assertFalse(backend.state().collected(1, "classroom", 201));

        // Buying creates exactly one backend order and hands it to the purchase screen as
        // "order_create"; the serial numbers must match.
        screen.findViewById(R.id.tv_btn_offline_start_learn).performClick();
        Intent pay = nextStarted();
        assertEquals(PurchaseClassActivity.class.getName(), pay.getComponent().getClassName());
        PurchaseCreateOrderBean order = (PurchaseCreateOrderBean) pay.getSerializableExtra("order_create");
        assertEquals("会计职称全程班", order.getTitle());
        assertEquals(1, backend.state().orders.size());
        assertEquals(backend.state().orders.get(0).sn, order.getSn());
    }

    @Test
    public void joinedClassOpensItsFirstCourseWithLessons() {
        login();
        ClassDetailOfflineActivity screen = open("班级", "202");
        assertEquals("继续学习", text(screen, R.id.tv_btn_offline_start_learn));
        // For a joined class the pager opens on its second tab, index 1.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_course_detail)).getCurrentItem());

        screen.findViewById(R.id.tv_btn_offline_start_learn).performClick();
        Intent course = nextStarted();
        assertEquals(NewCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // With no study log, the button opens the class's first course, 103.
        assertEquals("103", course.getStringExtra("course_id"));
    }

    @Test
    public void joinedClassOpensTheLastLearnedCourseUnderItsOwnTitle() {
        login();
        // A study log for user 1 on course 104 makes that course the last learned one, so the
        // button opens 104 under its own title instead of the class title.
        BackendState.StudyLog log = new BackendState.StudyLog();
        log.userId = 1;
        log.courseId = 104;
        log.chapterId = 1041;
        log.lessonId = 10411;
        log.createTime = log.updateTime = "2024-03-01 19:00:00";
        log.day = "2024-03-01";
        backend.state().studyLogs.add(log);
        ClassDetailOfflineActivity screen = open("班级", "202");

        screen.findViewById(R.id.tv_btn_offline_start_learn).performClick();
        Intent course = nextStarted();
        assertEquals("104", course.getStringExtra("course_id"));
        assertEquals("工程法规入门", course.getStringExtra("title"));
    }

    @Test
    public void freeClassJoinsInPlaceAndGuestsAreSentToLogin() {
        // As a guest, collecting is refused: the login screen starts and a toast asks to log in
        // first.
        ClassDetailOfflineActivity guest = open("班级", "202");
        assertEquals("免费加入", text(guest, R.id.tv_btn_offline_start_learn));
        guest.findViewById(R.id.ll_btn_offline_detail_collect).performClick();
        assertEquals(LoginChooseActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());

        login();
        // Clearing enrollments makes the logged-in user unjoined, so the free join is offered
        // again. Tapping it joins without leaving the screen, and the backend records the
        // enrollment with type "2".
        backend.state().enrollments.clear();
        ClassDetailOfflineActivity screen = open("班级", "202");
        assertEquals("免费加入", text(screen, R.id.tv_btn_offline_start_learn));
        screen.findViewById(R.id.tv_btn_offline_start_learn).performClick();
        waitFor(() -> "继续学习".equals(text(screen, R.id.tv_btn_offline_start_learn)));
        assertTrue(backend.state().enrolled(1, "2", 202));
    }

    @Test
    public void closedBuyingIsReportedAndCreatesNoOrder() {
        login();
        // With payment disabled on the backend, the buy tap shows a HintDialog carrying the
        // server's message and creates no order.
        backend.state().payEnabled = false;
        ClassDetailOfflineActivity screen = open("班级", "201");
        screen.findViewById(R.id.tv_btn_offline_start_learn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.libcore_tv_hint_message);
        assertEquals("暂未开放购买", message.getText().toString());
        assertTrue(backend.state().orders.isEmpty());
    }
}
