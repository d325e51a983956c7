/*
 * Robolectric tests of the course detail screen with its three tabs: intro, catalogue and
 * exercises. open routes as the app's lists do and waits for the loaded detail, which lives in a
 * static field shared by every instance. Tests then check the labels and where each tap leads: the
 * player, chapter exercises, a purchase with an order, a hint dialog or login. They also check
 * what the fake backend records for collections, enrollments and orders, for owned, free, paid and
 * guest cases.
 */
package com.jallerex.yixiaoshu.module.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.HintDialog;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.adapter.CourseCatelogFirstAdapter;
import com.jallerex.yixiaoshu.module.exercise.activity.ChapterExerciseListActivity;
import com.jallerex.yixiaoshu.module.palyer.activity.CoursePalyerActivity;
import com.jallerex.yixiaoshu.module.purchase.activity.PurchaseClassActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NewCourseDetailActivityTest extends AppTestCase {

    /** Opens the detail as the app's lists do and waits for its three tabs. */
    static NewCourseDetailActivity open(String courseId, String title) {
        PathRouter.route2CourseDetail(courseId, title);
        NewCourseDetailActivity screen = launch(nextStarted());
        ViewPager pager = screen.findViewById(R.id.vp_course_detail);
        // The wait also compares the static bean's id with the requested one. The bean is shared,
        // so a screen opened earlier could otherwise satisfy the adapter check with a stale
        // course.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3
                && courseId.equals(NewCourseDetailActivity.mCourseDetailBean.getId()));
        return screen;
    }

    private static void showTab(NewCourseDetailActivity screen, int position) {
        ((ViewPager) screen.findViewById(R.id.vp_course_detail)).setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String startedClass(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aCourseReturnedToCollectsItselfNotTheOneOpenedAfterIt() {
        login();
        PathRouter.route2CourseDetail("101", "初级会计实务精讲");
        // The first screen is built through an ActivityController so it can be paused, stopped and
        // later restarted around the second screen.
        ActivityController<NewCourseDetailActivity> first = Robolectric.buildActivity(NewCourseDetailActivity.class, nextStarted()).setup();
        waitFor(() -> NewCourseDetailActivity.mCourseDetailBean != null && "101".equals(NewCourseDetailActivity.mCourseDetailBean.getId()));
        first.pause().stop();
        open("102", "经济法基础串讲");
        // By the time the first screen resumes, the static bean holds course 102. Tapping collect
        // on the first screen must still act on 101, and 102 must remain collected.
        first.restart().resume();

        tap(first.get(), R.id.ll_btn_course_detail_collect);
        waitFor(() -> backend.state().collected(1, "course", 101));
        assertTrue(backend.state().collected(1, "course", 102));
    }

    @Test
    public void ownedCourseShowsIntroCatalogueExercisesAndOpensThePlayer() {
        login();
        NewCourseDetailActivity screen = open("101", "初级会计实务精讲");
        assertEquals("初级会计实务精讲", text(screen, R.id.app_tv_course_title));
        // Course 101 is owned and free, so its price shows "免费" and the button offers to continue
        // learning.
        assertEquals("免费", text(screen, R.id.app_tv_course_price));
        assertEquals("主讲老师：沈老师", text(screen, R.id.tv_teacher));
        assertEquals("继续学习", text(screen, R.id.tv_btn_start_learn));

        // catalogue: the chapters of the course; a lesson opens the player there
        showTab(screen, 1);
        RecyclerView chapters = screen.findViewById(R.id.rcv_course_list);
        CourseCatelogFirstAdapter catalogue = (CourseCatelogFirstAdapter) chapters.getAdapter();
        // The catalogue has two chapters. Each chapter row holds its own nested lesson list, and
        // lesson position 1 of chapter one is 10112.
        assertEquals(2, catalogue.getData().size());
        assertEquals("第二章 资产", catalogue.getData().get(1).getTitle());
        RecyclerView lessons = chapters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rcv_course_catelog_lesson);
        lessons.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent lesson = nextStarted();
        assertEquals(CoursePalyerActivity.class.getName(), startedClass(lesson));
        assertEquals("10112", lesson.getStringExtra("lesson_id"));

        // exercises: the course's question count, then its chapter exercises
        showTab(screen, 2);
        // The exercise tab loads its question count; for course 101 it is 36.
        waitFor(() -> text(screen, R.id.tv_number).equals("(共36题)"));
        tap(screen.findViewById(R.id.cl_exercise));
        Intent exercises = nextStarted();
        assertEquals(ChapterExerciseListActivity.class.getName(), startedClass(exercises));
        // The exercise screen takes the course id as an int extra, while the player takes it as a
        // string.
        assertEquals(101, exercises.getIntExtra("course_id", 0));

        tap(screen.findViewById(R.id.tv_btn_start_learn));
        Intent player = nextStarted();
        assertEquals(CoursePalyerActivity.class.getName(), startedClass(player));
        assertEquals("101", player.getStringExtra("course_id"));
        // buyFlag 1 tells the player the course is owned.
        assertEquals(1, player.getIntExtra("buyFlag", 0));
    }

    private static boolean collected(BackendState st, int courseId) {
        // Returns true at the first collection of user 1 with type "course" and the given id; if
        // there are none, it returns false.
        for (BackendState.Collection c : st.collections) {
            if (c.userId == 1 && "course".equals(c.itemType) && c.itemId == courseId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void collectAndUncollect() {
        login();
        NewCourseDetailActivity screen = open("103", "建设工程项目管理");
        assertEquals("收藏", text(screen, R.id.tv_collect));
        tap(screen.findViewById(R.id.ll_btn_course_detail_collect));
        waitFor(() -> text(screen, R.id.tv_collect).equals("取消收藏"));
        assertTrue(collected(backend.state(), 103));

        tap(screen.findViewById(R.id.ll_btn_course_detail_collect));
        waitFor(() -> text(screen, R.id.tv_collect).equals("收藏"));
        assertFalse(collected(backend.state(), 103));
    }

    @Test
    public void freeCourseIsTakenAndPaidCourseIsOrdered() {
        login();
        BackendState st = backend.state();
        // the seed user owns 103 and 104 through the class 202: take that away
        st.enrollments.removeIf(e -> e.itemId == 202);
        NewCourseDetailActivity free = open("104", "工程法规入门");
        assertEquals("开始学习", text(free, R.id.tv_btn_start_learn));
        // Starting a free course takes it: the player opens with buyFlag 1, and the backend now
        // records that user 1 owns 104.
        tap(free.findViewById(R.id.tv_btn_start_learn));
        Intent player = nextStarted();
        assertEquals(CoursePalyerActivity.class.getName(), startedClass(player));
        assertEquals(1, player.getIntExtra("buyFlag", 0));
        assertTrue(st.ownsCourse(1, 104));
        // the detail reloads: now owned, its catalogue and exercises open
        waitFor(() -> NewCourseDetailActivity.mCourseDetailBean.getBugFlag() == 1);
        showTab(free, 1);
        RecyclerView chapters = free.findViewById(R.id.rcv_course_list);
        assertEquals("第一章 法规体系", ((CourseCatelogFirstAdapter) chapters.getAdapter()).getData().get(0).getTitle());
        showTab(free, 2);
        // Course 104 has four questions.
        waitFor(() -> text(free, R.id.tv_number).equals("(共4题)"));
        tap(free.findViewById(R.id.cl_exercise));
        assertEquals(ChapterExerciseListActivity.class.getName(), startedClass(nextStarted()));

        NewCourseDetailActivity paid = open("102", "经济法基础串讲");
        assertEquals("咨询购买", text(paid, R.id.tv_btn_start_learn));
        tap(paid.findViewById(R.id.tv_btn_start_learn));
        Intent purchase = nextStarted();
        assertEquals(PurchaseClassActivity.class.getName(), startedClass(purchase));
        PurchaseCreateOrderBean order = (PurchaseCreateOrderBean) purchase.getSerializableExtra("order_create");
        // The paid course sends an order for "99.00" to the purchase screen, but the course is not
        // owned before payment.
        assertEquals("99.00", order.getAmount());
        assertFalse(st.ownsCourse(1, 102));
    }

    @Test
    public void closedPaymentShowsTheServersHintAndOrdersNothing() {
        login();
        backend.state().payEnabled = false;
        NewCourseDetailActivity paid = open("102", "经济法基础串讲");
        tap(paid.findViewById(R.id.tv_btn_start_learn));
        // With payment disabled, a showing HintDialog is awaited; no order is made and no screen
        // starts.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(backend.state().orders.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void guestIsSentToLogInToCollectOrLearn() {
        NewCourseDetailActivity screen = open("101", "初级会计实务精讲");
        // A guest sees the start label. Both the collect tap and the learn tap send the guest to a
        // login screen, and the collection count stays at the seeded single entry.
        assertEquals("开始学习", text(screen, R.id.tv_btn_start_learn));
        tap(screen.findViewById(R.id.ll_btn_course_detail_collect));
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(startedClass(nextStarted()).contains(".account.activity.Login"));
        tap(screen.findViewById(R.id.tv_btn_start_learn));
        assertTrue(startedClass(nextStarted()).contains(".account.activity.Login"));
        assertTrue(backend.state().collections.size() == 1);
    }
}
