/*
 * Opens the About screen through the router, waits until its WebView has received HTML through
 * loadDataWithBaseURL, and checks that the institution's introduction text is in that markup.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import org.junit.Test;

public class AboutMyActivityTest extends AppTestCase {

    @Test
    public void showsTheInstitutionsIntroduction() {
        PathRouter.route2AboutMy();
        AboutMyActivity screen = launch(nextStarted());
        WebView page = screen.findViewById(R.id.tv_content);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("启明学堂是一家面向职业考证的在线学习机构"));
    }
}
