/*
 * Robolectric tests for the Me tab of MainActivity. Each test builds the activity, taps the Me
 * button, then reads the header views that are filled from the backend. The first test checks the
 * user name, tenant, phone and unread badge after login, and that each entry row starts its own
 * screen. The second checks that a tap on an entry while logged out starts the login chooser. The
 * third checks that logging out from settings resets the header.
 */
package com.jallerex.yixiaoshu.module.user.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.account.activity.LoginActivity;
import com.jallerex.yixiaoshu.module.account.activity.LoginChooseActivity;
import com.jallerex.yixiaoshu.module.cache.activity.CacheListActivity;
import com.jallerex.yixiaoshu.module.exercise.activity.ExamRecordActivity;
import com.jallerex.yixiaoshu.module.exercise.activity.PapersActivity;
import com.jallerex.yixiaoshu.module.home.activity.HomeSettingActivity;
import com.jallerex.yixiaoshu.module.main.activity.MainActivity;
import com.jallerex.yixiaoshu.module.user.activity.AboutMyActivity;
import com.jallerex.yixiaoshu.module.user.activity.CollectListActivity;
import com.jallerex.yixiaoshu.module.user.activity.MyHelpActivity;
import com.jallerex.yixiaoshu.module.user.activity.MyHistoryActivity;
import com.jallerex.yixiaoshu.module.user.activity.MyMessageActivity;
import com.jallerex.yixiaoshu.module.user.activity.MyNotesActivity;
import com.jallerex.yixiaoshu.module.user.activity.PracticeHistoryActivity;
import com.jallerex.yixiaoshu.module.user.activity.UserCourseOrClassActivity;
import com.jallerex.yixiaoshu.module.user.activity.UserInfoCenterActivity;
import com.jallerex.yixiaoshu.module.user.activity.UserOrdersListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserMineFragmentTest extends AppTestCase {
    /**
     * Builds MainActivity through setup and taps the Me button so the fragment is shown; it is
     * static and so uses only static inherited helpers.
     */
    private static MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.btn_me));
        return main;
    }

    @Test
    public void showsUserTenantAndUnreadAndOpensEntries() {
        login();
        MainActivity main = openMeTab();
        TextView name = main.findViewById(R.id.tv_user_name);
        TextView tenant = main.findViewById(R.id.tv_tenant_name);
        TextView unread = main.findViewById(R.id.tv_message_num);
        // Name, tenant and badge arrive asynchronously, so the test waits until all three are set
        // at once rather than asserting on a half-filled header.
        waitFor(() -> "林青禾".equals(name.getText().toString()) && "启明学堂".equals(tenant.getText().toString())
                && unread.getVisibility() == View.VISIBLE);
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.tv_user_phone)).getText().toString());
        assertEquals("2", unread.getText().toString());

        // Each entry opens its screen.
        Object[][] entries = {
                {R.id.cl_user_info, UserInfoCenterActivity.class}, {R.id.iv_message, MyMessageActivity.class},
                {R.id.tv_my_course, UserCourseOrClassActivity.class}, {R.id.tv_my_class, UserCourseOrClassActivity.class},
                {R.id.tv_my_notes, MyNotesActivity.class}, {R.id.tv_my_collect, CollectListActivity.class},
                {R.id.tv_my_orders, UserOrdersListActivity.class}, {R.id.tv_my_cache, CacheListActivity.class},
                {R.id.tv_my_history, MyHistoryActivity.class}, {R.id.tv_practice_history, PracticeHistoryActivity.class},
                {R.id.tv_exam_record, ExamRecordActivity.class}, {R.id.tv_my_papers, PapersActivity.class},
                {R.id.tv_my_help, MyHelpActivity.class}, {R.id.tv_about_my, AboutMyActivity.class},
                {R.id.tv_setting, HomeSettingActivity.class}};
        // Each pair holds a view id and the activity class that its tap must start; the course row
        // and the class row both start UserCourseOrClassActivity. The untyped Object pairs are
        // cast back to Integer and Class before use.
        for (Object[] entry : entries) {
            tap(main.findViewById((Integer) entry[0]));
            // The started intent carries only a component name, so class names are compared, not
            // classes.
            assertEquals(((Class<?>) entry[1]).getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void loggedOutEntryOpensLogin() {
        // No login here, so the header shows the login/register prompt and the collect entry
        // starts LoginChooseActivity instead of its own screen.
        MainActivity main = openMeTab();
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        tap(main.findViewById(R.id.tv_my_collect));
        Intent next = nextStarted();
        assertEquals(LoginChooseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logoutInSettingsEmptiesTheHeader() {
        login();
        MainActivity main = openMeTab();
        TextView name = main.findViewById(R.id.tv_user_name);
        TextView unread = main.findViewById(R.id.tv_message_num);
        // The test waits for the logged-in header first, so the later checks see a reset header
        // rather than one that was never filled.
        waitFor(() -> "林青禾".equals(name.getText().toString()) && unread.getVisibility() == View.VISIBLE);

        tap(main.findViewById(R.id.tv_setting));
        // The settings intent is launched as a real activity so its logout button can be tapped.
        HomeSettingActivity settings = launch(nextStarted());
        tap(settings.findViewById(R.id.btn_exit_login));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The same header views are checked with no waiting, so the reset is expected to happen
        // during the logout tap.
        assertEquals("登录/注册", name.getText().toString());
        assertEquals(View.GONE, unread.getVisibility());
    }
}
