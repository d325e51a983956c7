/*
 * Exercises the live room opened by PathRouter.route2LiveDetails(). It covers detail text,
 * playback of a running live, a live that ended meanwhile, chat comments and replies, subscription
 * to an upcoming live, replay playback and the signed-out paths. open() launches the routed intent
 * and waits until the pager has an adapter. shown() gathers all text under a view so player state
 * can be checked by wording. page() and list() reach the chat and replay fragments. Tests read and
 * edit backend.state() directly for lives 301, 302 and 303.
 */
package com.jallerex.yixiaoshu.module.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallerex.host.backend.BackendState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.account.activity.LoginChooseActivity;
import com.jallerex.yixiaoshu.module.live.fragment.LiveChatFragment;
import com.jallerex.yixiaoshu.module.live.fragment.LiveReplayFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LiveDetailsActivityTest extends AppTestCase {

    /** Opens the live room as the app does (the schedule, a push or a message: route2LiveDetails). */
    private LiveDetailsActivity open(int liveId) {
        PathRouter.route2LiveDetails(liveId);
        LiveDetailsActivity room = launch(nextStarted());
        // Both the pager and its adapter are awaited, because the adapter is set after the room's
        // data arrives.
        waitFor(() -> room.findViewById(R.id.viewPager) != null
                && ((ViewPager) room.findViewById(R.id.viewPager)).getAdapter() != null);
        return room;
    }

    /** All the text a view shows, its children's included. */
    private static String shown(View v) {
        // Depth-first: a view's own text comes before its children's, each followed by a newline,
        // and other views add nothing. A layout holding two TextViews reading a and b yields
        // "a\nb\n".
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static <F extends Fragment> F page(LiveDetailsActivity room, Class<F> type) {
        // Returns the first attached fragment of the type, and throws AssertionError so a missing
        // page fails the test with its name.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment page) {
        // The chat and replay pages share the list id rv_live.
        return page.getView().findViewById(R.id.rv_live);
    }

    private static void send(String comment) {
        // The comment box is taken as the latest dialog and must already be showing, so call this
        // only after tapping a comment or reply button.
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        ((EditText) box.findViewById(R.id.et_comment)).setText(comment);
        tap(box.findViewById(R.id.tv_send));
    }

    @Test
    public void watchTheLiveStreamWithItsDetailsAndLecturer() {
        login();
        BackendState.Live live = backend.state().live(301);
        // The audience count before entering lets the test check that the server counts this
        // viewer exactly once.
        int audience = live.audienceNum;
        LiveDetailsActivity room = open(301);

        assertEquals("会计要素直播答疑", text(room, R.id.tv_title));
        assertEquals("03月01日", text(room, R.id.tv_time));
        assertEquals("19点00分开播", text(room, R.id.tv_airtime));
        assertEquals("直播中", text(room, R.id.qmui_btn_feedback));
        assertTrue(text(room, R.id.tv_lecturer_introduction).contains("沈老师"));
        assertTrue(text(room, R.id.tv_lecturer_introduction).contains("十年会计教学经验"));

        // Tapping the status button on a running live starts play and hides the overlay
        // cl_megnceng.
        tap(room.findViewById(R.id.tv_status));
        View player = room.findViewById(R.id.video_view);
        waitFor(() -> shown(player).contains("播放中"));
        assertEquals(View.GONE, room.findViewById(R.id.cl_megnceng).getVisibility());
        assertTrue(shown(player).contains("会计要素直播答疑"));
        // The server-side count rises asynchronously, so it is polled for.
        waitFor(() -> live.audienceNum == audience + 1);
    }

    @Test
    public void liveThatEndedMeanwhileIsNotPlayedAndARefreshShowsIt() {
        login();
        LiveDetailsActivity room = open(301);
        // The server status changes after the room has loaded, so the screen still shows the old
        // state when the button is tapped. The refusal shows the tap consults the server.
        backend.state().live(301).status = 3;
        tap(room.findViewById(R.id.tv_status));
        waitFor(() -> "直播已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, room.findViewById(R.id.cl_megnceng).getVisibility());
        assertFalse(shown(room.findViewById(R.id.video_view)).contains("播放中"));

        ((SmartRefreshLayout) room.findViewById(R.id.sfl_live)).autoRefresh();
        waitFor(() -> "直播结束".equals(text(room, R.id.qmui_btn_feedback)));
        tap(room.findViewById(R.id.tv_status));
        assertEquals(2, ((ViewPager) room.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void commentAndReplyInTheChat() {
        login();
        LiveDetailsActivity room = open(301);
        ((ViewPager) room.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals(View.VISIBLE, room.findViewById(R.id.btmView).getVisibility());
        RecyclerView chat = list(page(room, LiveChatFragment.class));
        // The seed holds one comment for live 301.
        waitFor(() -> chat.getAdapter().getItemCount() == 1);
        assertEquals("老师，资产和费用怎么区分？", text(scrolledRow(chat, 0), R.id.tv_content));

        tap(room.findViewById(R.id.app_comment));
        send("借方和贷方怎么记？");
        waitFor(() -> chat.getAdapter().getItemCount() == 2);
        // New comments are listed first, which pushes the seed comment to row 1.
        assertEquals("借方和贷方怎么记？", text(scrolledRow(chat, 0), R.id.tv_content));
        assertEquals("青禾", text(scrolledRow(chat, 0), R.id.tv_name));

        // a reply to the seed comment, now the second row
        tap(scrolledRow(chat, 1).findViewById(R.id.tv_reply));
        send("谢谢老师");
        waitFor(() -> shown(scrolledRow(chat, 1)).contains("谢谢老师"));
        // The reply is the last comment the backend stored. Its parentId is the seed comment's
        // 501, and its author is user 1.
        BackendState.LiveComment reply = backend.state().liveComments.get(backend.state().liveComments.size() - 1);
        assertEquals(Integer.valueOf(501), reply.parentId);
        assertEquals(1, reply.userId);
    }

    @Test
    public void subscribeToAnUpcomingLive() {
        login();
        LiveDetailsActivity room = open(302);
        assertEquals("待开播", text(room, R.id.qmui_btn_feedback));
        assertEquals("立即预约", text(room, R.id.tv_status));

        tap(room.findViewById(R.id.tv_status));
        waitFor(() -> "已预约".equals(text(room, R.id.tv_status)));
        // Exactly one subscription is stored, and it is for live 302.
        assertEquals(1, backend.state().liveSubscribes.size());
        assertEquals(302, backend.state().liveSubscribes.get(0).liveId);

        // a later visit: the server refuses a second subscription and the room says why
        LiveDetailsActivity again = open(302);
        // The second open reloads the room, yet the button is tapped again. The server refuses,
        // the toast explains why, and nothing more is stored.
        tap(again.findViewById(R.id.tv_status));
        waitFor(() -> "您已预约该直播".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.state().liveSubscribes.size());
    }

    @Test
    public void pickAReplayAndPlayIt() {
        login();
        LiveDetailsActivity room = open(303);
        assertEquals("直播回放", text(room, R.id.qmui_btn_feedback));
        tap(room.findViewById(R.id.tv_status));
        assertEquals(2, ((ViewPager) room.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView replays = list(page(room, LiveReplayFragment.class));
        waitFor(() -> replays.getAdapter().getItemCount() == 2);
        assertEquals("经济法冲刺串讲（下）", text(scrolledRow(replays, 1), R.id.tv_title));

        // livePlaybacks index 1 is expected to match row 1 of the replay list.
        BackendState.LivePlayback second = backend.state().livePlaybacks.get(1);
        int audience = second.audienceNum;
        tap(scrolledRow(replays, 1));
        View player = room.findViewById(R.id.video_view);
        waitFor(() -> shown(player).contains("播放中"));
        assertTrue(shown(player).contains("经济法冲刺串讲（下）"));
        waitFor(() -> second.audienceNum == audience + 1);
    }

    @Test
    public void signedOutUserIsSentToLoginAndEmptyCommentIsNotSent() {
        // No login yet: both subscribing and commenting open the login chooser, and nothing is
        // stored.
        LiveDetailsActivity room = open(302);
        tap(room.findViewById(R.id.tv_status));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginChooseActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(room.findViewById(R.id.app_comment));
        assertEquals(LoginChooseActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(backend.state().liveSubscribes.isEmpty());

        login();
        int comments = backend.state().liveComments.size();
        tap(room.findViewById(R.id.app_comment));
        // Blank text is refused before anything is sent: the toast shows, the box stays open and
        // the comment count is unchanged.
        send("   ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(comments, backend.state().liveComments.size());
    }
}
