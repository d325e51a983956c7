/*
 * Robolectric tests of the shared web page screen. Each test opens the page through PathRouter, as
 * callers do, and launches it from the intent that the route starts. The first checks the title,
 * where the top-bar views sit, that links load in the same view, and that back steps through
 * history before closing. The second draws the right button and checks which script a tap runs for
 * a normal page and an error page. The third checks that an exam page hides that button and asks
 * before leaving by either back route.
 */
package com.jallerex.libcore.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jallerex.libcore.R;
import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class CommonWebviewActivityTest extends AppTestCase {

    /** Opens a page as the app's 28 callers do. */
    private static CommonWebviewActivity open(String url, String title) {
        PathRouter.route2CommonWebview(url, title, "", "");
        return launch(nextStarted());
    }

    /** The system web view inside the X5 stand-in; Robolectric's shadow plays the renderer. */
    private static android.webkit.WebView renderer(CommonWebviewActivity page) {
        // wv_content holds a wrapper view whose first child is the platform WebView. Robolectric's
        // shadow of that child records loads and history.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.wv_content)).getChildAt(0);
    }

    /** Whether the view lies inside the 48dp top bar, where the user sees it. */
    private static boolean inTopBar(CommonWebviewActivity page, int id) {
        View bar = page.findViewById(R.id.rl_top), view = page.findViewById(id);
        int[] barAt = new int[2], viewAt = new int[2];
        bar.getLocationInWindow(barAt);
        view.getLocationInWindow(viewAt);
        // Window coordinates make the check independent of where each view sits in the hierarchy;
        // only the vertical range is compared.
        return viewAt[1] >= barAt[1] && viewAt[1] + view.getHeight() <= barAt[1] + bar.getHeight();
    }

    @Test
    public void pageOfTheCallerAndBackThroughItsHistory() {
        String news = "https://h5.app.example/news?id=21";
        CommonWebviewActivity page = open(news, "会计职称考试报名时间公布");
        assertEquals("会计职称考试报名时间公布", ((TextView) page.findViewById(R.id.tv_wv_title)).getText().toString());
        android.webkit.WebView web = renderer(page);
        ShadowWebView renderer = shadowOf(web);
        assertEquals(news, renderer.getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_wv_share).getVisibility());
        assertTrue(inTopBar(page, R.id.tv_wv_title) && inTopBar(page, R.id.iv_wv_share) && inTopBar(page, R.id.iv_wv_back));

        // the user follows a link in the page: the app loads it in the same view
        renderer.pushEntryToHistory(news);
        String link = "https://h5.app.example/article?id=5";
        // true means the screen handled the link itself instead of letting the system open it.
        assertTrue(renderer.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, renderer.getLastLoadedUrl());
        renderer.pushEntryToHistory(link);

        // With two history entries, the back icon goes back one page instead of closing.
        tap(page.findViewById(R.id.iv_wv_back));
        assertEquals(news, web.getUrl());
        assertFalse(page.isFinishing());
        // At the first entry, the hardware back key closes the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    /** Whether the view draws anything but the bar's white. */
    private static boolean seenOnTheBar(View view) {
        // A button that draws nothing but white counts as not seen, even when its visibility is
        // VISIBLE.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        drawn.eraseColor(Color.WHITE);
        view.draw(new Canvas(drawn));
        for (int x = 0; x < drawn.getWidth(); x++)
            for (int y = 0; y < drawn.getHeight(); y++)
                if (drawn.getPixel(x, y) != Color.WHITE) return true;
        return false;
    }

    /**
     * NATIVE graphics mode lets view.draw produce real pixels for seenOnTheBar to inspect.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rightButtonShowsAndRunsThePagesScript() {
        String[][] pages = {{"https://h5.app.example/news?id=21", "javascript:mFontSizeSetting()"},
                {new ApiConst().h5Error(101, "token", "KJ", 2), "javascript:mClose()"}};
        for (String[] urlAndScript : pages) {
            CommonWebviewActivity page = open(urlAndScript[0], "");
            View button = page.findViewById(R.id.iv_wv_share);
            assertTrue(seenOnTheBar(button));
            tap(button);
            // The tap runs its script by loading a javascript: URL, which the shadow records as
            // the last load.
            assertEquals(urlAndScript[1], shadowOf(renderer(page)).getLastLoadedUrl());
        }
    }

    @Test
    public void leavingAnExamAsksFirst() {
        String exam = new ApiConst().h5Exam("token", 601, "KJ", 1, "初级会计实务历年真题（一）");
        CommonWebviewActivity page = open(exam, "初级会计实务历年真题（一）");
        // Exam pages hide the right button.
        assertEquals(View.GONE, page.findViewById(R.id.iv_wv_share).getVisibility());

        tap(page.findViewById(R.id.iv_wv_back));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("您正在进行考试，退出后仍然消耗答题时间，是否确认退出",
                ((TextView) ask.findViewById(R.id.libcore_tv_my_hint_title)).getText().toString());
        // Cancel closes the dialog and keeps the exam open.
        tap(ask.findViewById(R.id.libcore_tv_my_hint_cancel));
        assertFalse(ask.isShowing());
        assertFalse(page.isFinishing());

        // onKeyDown returns true because the screen consumes back in order to ask again.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // In this test, confirm is the only way an exam page closes.
        tap(again.findViewById(R.id.libcore_tv_my_hint_confirm));
        assertTrue(page.isFinishing());
    }
}
