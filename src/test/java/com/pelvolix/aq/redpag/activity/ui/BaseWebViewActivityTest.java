/*
 * Opens the web screen through its static start method, so each test uses the intent the app
 * itself builds, then checks the title, the loaded URL and the back button. Codes 1 to 3 each have
 * a title and a URL fragment. Any other code, or no intent at all, leaves the title empty and
 * loads nothing.
 */
package com.pelvolix.aq.redpag.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.squaredance.ddgcw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web screen, started the way the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Robolectric records the started intent on the caller's shadow instead of launching anything;
     * that intent is then used to build and set up the real activity.
     */
    private BaseWebViewActivity open(int code) {
        BaseWebViewActivity.start(caller, code);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void eachCodeShowsItsTitleAndLoadsItsPage() {
        String[] titles = {"用户协议", "隐私政策", "提现规则"};
        // Each loaded URL only has to contain the matching entry, indexed by code minus one.
        String[] pages = {"DSFhUSWJhdktoY0tv", "DSHZJVUVzSGtXWlZG", "33e328a7599cfa9c0bdb358c23a9fab649e96a70"};
        for (int code = 1; code <= 3; code++) {
            BaseWebViewActivity web = open(code);
            assertEquals(titles[code - 1], ((TextView) web.findViewById(R.id.app_tv_base_title)).getText().toString());
            WebView page = web.findViewById(R.id.app_web_view);
            assertTrue(shadowOf(page).getLastLoadedUrl().contains(pages[code - 1]));
            assertTrue(page.getSettings().getJavaScriptEnabled());
        }
    }

    @Test
    public void otherOrMissingCodeLoadsNothing() {
        BaseWebViewActivity web = open(0);
        assertEquals("", ((TextView) web.findViewById(R.id.app_tv_base_title)).getText().toString());
        assertNull(shadowOf((WebView) web.findViewById(R.id.app_web_view)).getLastLoadedUrl());
        // Built without an intent, so the code extra is missing entirely rather than set to 0.
        BaseWebViewActivity noCode = Robolectric.buildActivity(BaseWebViewActivity.class).setup().get();
        assertNull(shadowOf((WebView) noCode.findViewById(R.id.app_web_view)).getLastLoadedUrl());
    }

    @Test
    public void backClosesTheScreen() {
        BaseWebViewActivity web = open(1);
        web.findViewById(R.id.app_image_base_back).performClick();
        assertTrue(web.isFinishing());
    }
}
