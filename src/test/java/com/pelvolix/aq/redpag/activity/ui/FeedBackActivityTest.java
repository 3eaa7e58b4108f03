/*
 * Exercises the feedback form: submit fills both fields, taps Submit and returns the latest toast,
 * which reports the first check that fails. The checks run in a fixed order (problem present,
 * problem length, contact present, contact format, network). firstFailingCheckIsToasted relies on
 * that order, passing one more check with each call. The contact formats come from ValidateHelper,
 * which contactRules tests directly.
 */
package com.pelvolix.aq.redpag.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.car.ValidateHelper;
import android.widget.Spinner;
import android.widget.TextView;

import com.squaredance.ddgcw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The feedback screen and the checks its Submit runs, in their order.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private final FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

    private String submit(String problem, String contact) {
        ((TextView) feedback.findViewById(R.id.et_problem)).setText(problem);
        ((TextView) feedback.findViewById(R.id.et_contact_details)).setText(contact);
        // Moving the clock one second before each tap keeps it outside the half-second repeat-tap
        // guard, so every call is handled.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        feedback.findViewById(R.id.btn_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void goodSubmissionSucceeds() {
        assertEquals("问题反馈", ((TextView) feedback.findViewById(R.id.app_tv_base_title)).getText().toString());
        Spinner spinner = feedback.findViewById(R.id.spinner);
        // The spinner's entries come from the feedback_type array, which needs at least two
        // entries.
        assertEquals(feedback.getResources().getStringArray(R.array.feedback_type).length, spinner.getCount());
        assertTrue(spinner.getCount() >= 2);
        assertEquals(feedback.getString(R.string.feedback_success), submit("闪退了", "13812345678"));

        feedback.findViewById(R.id.app_image_base_back).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void firstFailingCheckIsToasted() {
        StringBuilder longProblem = new StringBuilder();
        for (int i = 0; i < 500; i++) {
            longProblem.append('问');
        }
        // A whitespace-only problem fails first, so the bad contact is never checked.
        assertEquals(feedback.getString(R.string.plz_input_feedback), submit("   ", "bad"));
        // 501 characters is one over the limit; the 500-character problem in the next call passes
        // the length check and stops at the blank contact.
        assertEquals(feedback.getString(R.string.size_over_500), submit(longProblem + "!", ""));
        assertEquals(feedback.getString(R.string.plz_input_contact_details), submit(longProblem.toString(), " "));
        // 0123456 passes no contact format; the QQ rule below rejects it for its leading zero.
        assertEquals(feedback.getString(R.string.qingshuru_zhengque_lainxi_fangshi), submit("卡顿", "0123456"));

        ConnectivityManager connectivity = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the form fails only after every input check has passed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(feedback.getString(R.string.network_error), submit("卡顿", "user@example.com"));
    }

    @Test
    public void secondTapWithinHalfASecondIsIgnored() {
        // The first tap shows a toast; the second comes without moving the clock, so it falls
        // inside the guard and shows nothing.
        submit("", "");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void contactRules() {
        assertTrue(ValidateHelper.isMobile("13812345678"));
        // Eleven digits alone are not enough: this prefix is rejected, while 138 is accepted.
        assertFalse(ValidateHelper.isMobile("12812345678"));
        assertFalse(ValidateHelper.isMobile("1381234567"));
        assertTrue(ValidateHelper.isEmail("first.last@mail.example.cn"));
        // An email needs both an @ sign and a dot in the domain.
        assertFalse(ValidateHelper.isEmail("user@host"));
        assertFalse(ValidateHelper.isEmail("user.example.com"));
        // QQ numbers here have 5 to 11 digits and may not start with 0.
        assertTrue(ValidateHelper.isQQ("10001"));
        assertTrue(ValidateHelper.isQQ("12345678901"));
        assertFalse(ValidateHelper.isQQ("1234"));
        assertFalse(ValidateHelper.isQQ("01234567"));
        assertFalse(ValidateHelper.isQQ("123456789012"));
    }
}
