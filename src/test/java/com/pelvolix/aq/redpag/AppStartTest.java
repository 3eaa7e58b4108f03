/*
 * Checks how the app starts under Robolectric: which screen the launcher intent reaches on a fresh
 * install, that accepting the agreement starts services and leads to MainActivity, how the splash
 * screen treats the stored sign-in flag, and that set-up is skipped outside the main process. The
 * tests share the Robolectric application and write its preferences both through PreferenceHelper
 * and directly. The countdown test swaps RxJava's computation scheduler for a TestScheduler, so
 * time moves only when the test advances it.
 */
package com.pelvolix.aq.redpag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.support.v4.car.PreferenceHelper;
import android.support.v4.car.ProcessHelper;
import android.support.v4.car.TimeHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolix.aq.redpag.activity.MainActivity;
import com.pelvolix.aq.redpag.activity.splash.ColdSplashActivity;
import com.pelvolix.aq.redpag.activity.ui.AgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The app's start and its launch screen. The first test is the README's start command: it prints
 * the visible texts of the screen that the launcher reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensAgreementOnFreshInstall() throws Exception {
        // The launcher activity is looked up from the manifest instead of being named, so the test
        // follows whichever class is declared as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // The splash is expected to start AgreementActivity for a result with request code 1023,
        // not with a plain start.
        ShadowActivity.IntentForResult next = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(1023, next.requestCode);
        assertEquals(AgreementActivity.class.getName(), next.intent.getComponent().getClassName());
        // Building the agreement screen from the captured intent passes along any extras the
        // splash put into it.
        Activity screen = Robolectric.buildActivity(AgreementActivity.class, next.intent).setup().get();
        StringBuilder texts = new StringBuilder();
        // Texts are gathered from the whole window, starting at the decor view, and printed before
        // the assertion runs.
        collectVisibleTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen " + screen.getClass().getSimpleName() + " shows:\n" + texts);
        assertTrue(texts.toString().contains("《用户协议》"));
    }

    @Test
    public void acceptedAgreementStartsServicesAndOpensMainAfterCountdown() {
        // The agreement flag is stored before app.onCreate runs again, and any entry under the
        // ConsentServices log tag is taken as proof that services started.
        PreferenceHelper.putBoolean("app_user_have_agreement", true);
        app.onCreate();
        assertFalse(ShadowLog.getLogsForTag("ConsentServices").isEmpty());

        TestScheduler countdown = new TestScheduler();
        // Every request for the computation scheduler now returns countdown, so the splash
        // countdown moves only on advanceTimeBy. The reset in finally restores the default for the
        // other tests.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> countdown);
        try {
            ColdSplashActivity splash = Robolectric.buildActivity(ColdSplashActivity.class).setup().get();
            // After 4 s nothing has started and the splash is still open; after 2 s more, 6 s in
            // all, MainActivity starts and the splash finishes. The switch therefore happens after
            // 4 s and no later than 6 s.
            countdown.advanceTimeBy(4, TimeUnit.SECONDS);
            // Idling the main looper runs the work the scheduler chain posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertFalse(splash.isFinishing());

            countdown.advanceTimeBy(2, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void signInFlagResetsOnlyOncePastItsTime() {
        SharedPreferences prefs = app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        // commit writes synchronously, so the splash reads these values. A time of Long.MAX_VALUE
        // is never passed, so the flag has to stay true.
        prefs.edit().putLong("app_sign_in_time", Long.MAX_VALUE).putBoolean("app_sign_in_today", true).commit();
        Robolectric.buildActivity(ColdSplashActivity.class).setup();
        assertTrue(prefs.getBoolean("app_sign_in_today", false));

        // A time one millisecond in the past counts as passed, so the next splash has to clear the
        // flag.
        prefs.edit().putLong("app_sign_in_time", TimeHelper.currentTime() - 1).commit();
        Robolectric.buildActivity(ColdSplashActivity.class).setup();
        assertFalse(prefs.getBoolean("app_sign_in_today", true));
    }

    @Test
    public void setUpRunsOnlyInTheMainProcess() {
        assertTrue(ProcessHelper.isMainProcess(app));
        // A process entry with this pid but the name package:remote makes the current process look
        // like a secondary one.
        ActivityManager.RunningAppProcessInfo remote = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":remote", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(remote));
        assertFalse(ProcessHelper.isMainProcess(app));

        PreferenceHelper.putBoolean("app_user_have_agreement", true);
        // Clearing the log first means only this onCreate's entries are checked. Outside the main
        // process, no ConsentServices entry is expected.
        ShadowLog.clear();
        app.onCreate();
        assertTrue(ShadowLog.getLogsForTag("ConsentServices").isEmpty());
    }

    /**
     * Walks the view tree depth first and skips any view that is not shown, along with everything
     * under it. Buttons and text fields are collected too, since they extend TextView.
     */
    private static void collectVisibleTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectVisibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
