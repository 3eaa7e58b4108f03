/*
 * Tests the agreement screen in the state the launch screen creates: the fields set up
 * ColdSplashActivity, take the intent it started for a result, and build AgreementActivity from
 * that intent. The confirm test then feeds the agreement's result back to the splash and drives
 * its countdown on an RxJava TestScheduler. That checks the hand-off to MainActivity end to end
 * without real waiting. Consent is read back from PreferenceHelper under app_user_have_agreement
 * and from the log that ConsentServices writes.
 */
package com.pelvolix.aq.redpag.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.car.PreferenceHelper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.pelvolix.aq.redpag.activity.MainActivity;
import com.pelvolix.aq.redpag.activity.splash.ColdSplashActivity;
import com.squaredance.ddgcw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

/**
 * The agreement screen, opened by the launch screen as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
    private final ActivityController<ColdSplashActivity> splash =
            Robolectric.buildActivity(ColdSplashActivity.class).setup();
    /**
     * Field initializers run in declaration order, so the splash is already running when its
     * started intent is read, and the intent is set before the agreement below is built from it.
     */
    private final ShadowActivity.IntentForResult request =
            shadowOf(splash.get()).getNextStartedActivityForResult();
    private final AgreementActivity agreement =
            Robolectric.buildActivity(AgreementActivity.class, request.intent).setup().get();

    @Test
    public void linksAreColouredAndOpenTheirPages() {
        TextView content = agreement.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        String[] links = {"《用户协议》", "《隐私政策》"};
        for (int code = 1; code <= 2; code++) {
            int start = text.toString().indexOf(links[code - 1]);
            // Spans covering the link's first character are enough, because start + 1 stays inside
            // the link; 0xFF7C2422 is an opaque ARGB colour.
            ForegroundColorSpan colour = text.getSpans(start, start + 1, ForegroundColorSpan.class)[0];
            assertEquals(0xFF7C2422, colour.getForegroundColor());
            // Calling the span's onClick stands in for a tap on the link: the first link must open
            // code 1 and the second code 2.
            text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(content);
            Intent web = shadowOf(agreement).getNextStartedActivity();
            assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(code, web.getIntExtra("code", 0));
        }
    }

    @Test
    public void confirmStoresConsentAndLaunchGoesOnToMain() {
        // Pausing the splash matches it being covered by the agreement screen before the result
        // comes back.
        splash.pause();
        agreement.findViewById(R.id.btn_confirm).performClick();
        assertTrue(PreferenceHelper.getBoolean("app_user_have_agreement", false));
        assertFalse(ShadowLog.getLogsForTag("ConsentServices").isEmpty());
        assertTrue(agreement.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).getResultCode());

        TestScheduler countdown = new TestScheduler();
        // The handler must be installed before the result is delivered, so that a
        // computation-scheduler timer created while handling it runs on countdown instead of in
        // real time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> countdown);
        shadowOf(splash.get()).receiveResult(request.intent, shadowOf(agreement).getResultCode(), null);
        // Six seconds covers the countdown; idling the main looper then runs whatever the timer
        // posted to the main thread.
        countdown.advanceTimeBy(6, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Resetting the plugins keeps the test scheduler out of later tests.
        RxJavaPlugins.reset();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void cancelStoresRefusalAndLeavesTheApp() {
        // Starting from true shows that cancel really writes false, rather than the read just
        // falling back to its default.
        PreferenceHelper.putBoolean("app_user_have_agreement", true);
        agreement.findViewById(R.id.btn_cancel).performClick();
        assertFalse(PreferenceHelper.getBoolean("app_user_have_agreement", true));
        assertTrue(agreement.isFinishing());
        assertTrue(splash.get().isFinishing());
    }
}
