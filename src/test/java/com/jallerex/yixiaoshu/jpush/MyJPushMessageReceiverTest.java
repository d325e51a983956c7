/*
 * Drives the app's push receiver as the push library would, with a notification-opened broadcast
 * whose extras are a JSON string, and checks which screen each detailUrl leads to. A live link
 * opens the live room, which then loads its title from the backend. An exercise link opens the
 * main screen on a chosen tab and stores the training code. An https link opens the web view.
 * Extras without a link, or no extras at all, open the plain main screen. Each broadcast is
 * followed by nextStarted, which reads the started activities in order.
 */
package com.jallerex.yixiaoshu.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jallerex.libcore.common.activity.CommonWebviewActivity;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.live.activity.LiveDetailsActivity;
import com.jallerex.yixiaoshu.module.main.activity.MainActivity;

import cn.jpush.android.service.JPushMessageReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyJPushMessageReceiverTest extends AppTestCase {

    /** The push service's broadcast for a notification the user tapped (see the JPush stand-in). */
    private static void notificationOpened(String extras) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        // Naming the package limits the broadcast to this app's own receivers.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_OPERATION, JPushMessageReceiver.OP_NOTIFICATION_OPENED);
        intent.putExtra(JPushMessageReceiver.EXTRA_MSG_ID, "m1");
        intent.putExtra(JPushMessageReceiver.EXTRA_TITLE, "易晓书");
        intent.putExtra(JPushMessageReceiver.EXTRA_EXTRAS, extras);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    @Test
    public void openedNotificationGoesToTheLiveRoom() {
        login();
        notificationOpened("{\"detailUrl\":\"yxs://live/detail?liveId=301\"}");
        // The receiver runs while nextStarted idles the main looper, so the activity it starts is
        // read there.
        Intent next = nextStarted();
        assertEquals(LiveDetailsActivity.class.getName(), next.getComponent().getClassName());
        LiveDetailsActivity room = launch(next);
        // The title arrives with a backend reply on an io thread, so the test polls with waitFor
        // instead of asserting at once.
        waitFor(() -> "会计要素直播答疑".equals(((TextView) room.findViewById(R.id.tv_title)).getText().toString()));
    }

    @Test
    public void otherTargetsOfAnOpenedNotification() {
        // an exercise link, with the app not running: the Exercise tab of the chosen type
        notificationOpened("{\"detailUrl\":\"yxs://exercise/list?type=2&m_trainCode=JZ&m_trainName=建造师\"}");
        Intent main = nextStarted();
        // The link's type query parameter reaches the main screen as an int extra; the default of
        // -1 tells a missing extra apart from a real type.
        assertEquals(2, main.getIntExtra("type", -1));
        assertEquals("JZ", SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
        MainActivity home = launch(main);
        // Page 3 of the main screen's pager is the tab the test expects for this exercise link.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.qviewpager)).getCurrentItem());

        // a web link opens the web page
        notificationOpened("{\"detailUrl\":\"https://h5.app.example/news?id=21\"}");
        Intent web = nextStarted();
        assertEquals(CommonWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.app.example/news?id=21", web.getStringExtra("url"));

        // no target, or no extras at all: the home screen
        notificationOpened("{\"msgType\":\"1\"}");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // With null extras the receiver gets no extras string at all, and the last assertion
        // checks that no type extra reaches the main screen.
        notificationOpened(null);
        Intent plain = nextStarted();
        assertEquals(MainActivity.class.getName(), plain.getComponent().getClassName());
        assertTrue(plain.getIntExtra("type", -1) == -1);
    }
}
