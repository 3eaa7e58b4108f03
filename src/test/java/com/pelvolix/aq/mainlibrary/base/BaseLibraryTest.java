/*
 * Checks the base activity, fragment, toast and empty-view behaviour under Robolectric, using the
 * app's real screens, mostly FeedBackActivity. Each test builds its activities with setup, which
 * takes them through create, start and resume. Toasts are checked through ShadowToast, which
 * records every toast shown, so the assertions read the latest toast and the count of toasts
 * shown. The image-toast check ties the icon to resource id 0x7f0800cd and to the entry name
 * icon_main_overtime_toast.
 */
package com.pelvolix.aq.mainlibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.car.ActivityStackManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolix.aq.mainlibrary.view.EmptyView;
import com.pelvolix.aq.redpag.activity.MainActivity;
import com.pelvolix.aq.redpag.activity.ui.FeedBackActivity;
import com.squaredance.ddgcw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The base library, through the app's own screens and pages.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {
    /**
     * Turns isImmersionEnabled off, so the status-bar test can compare the same screen with and
     * without the immersion set-up.
     */
    public static class NoImmersionActivity extends FeedBackActivity {
        @Override
        protected boolean isImmersionEnabled() {
            return false;
        }
    }

    @Test
    public void stackHoldsEveryLiveActivity() {
        // The first activity is destroyed before finishAllActivity. The later assertion that it is
        // not finishing expects destruction to have taken it out of the stack.
        ActivityController<FeedBackActivity> destroyed = Robolectric.buildActivity(FeedBackActivity.class).setup();
        destroyed.destroy();
        FeedBackActivity live = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The stack is shared by the whole process, so activities left over from other tests may
        // be finished here too. Only these two are checked.
        ActivityStackManager.getInstance().finishAllActivity();
        assertTrue(live.isFinishing());
        assertFalse(destroyed.get().isFinishing());
    }

    @Test
    public void toastsShowTextOrIconAndSkipEmptyText() {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        screen.showToast("提示");
        // showToast is expected to put the text in a toast centred on the screen.
        assertEquals("提示", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());

        screen.showImageToast("超时了");
        assertImageToast("超时了");
        // The first ViewPager2 page is found by the tag f0, the tag FragmentStateAdapter gives the
        // fragment with item id 0.
        BaseFragment home = (BaseFragment) Robolectric.buildActivity(MainActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentByTag("f0");
        home.showImageToast("首页提示");
        assertImageToast("首页提示");

        // Comparing the toast count before and after shows that empty or null text produces no
        // toast, from the activity or from the fragment.
        int shown = ShadowToast.shownToastCount();
        screen.showToast("");
        screen.showImageToast(null);
        home.showImageToast("");
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    private static void assertImageToast(String text) {
        View view = ShadowToast.getLatestToast().getView();
        assertEquals(text, ((TextView) view.findViewById(R.id.main_tv_toast_notes)).getText().toString());
        ImageView icon = view.findViewById(R.id.main_im_toast_icon);
        // Checks that the icon came from 0x7f0800cd and that this id resolves to
        // icon_main_overtime_toast, so renumbering or renaming that drawable fails here.
        assertEquals(0x7f0800cd, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("icon_main_overtime_toast", view.getResources().getResourceEntryName(0x7f0800cd));
    }

    @Test
    public void immersionBarIsSetUpUnlessDisabled() {
        FeedBackActivity immersed = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The immersion set-up is expected to leave the status bar transparent; the subclass with
        // it disabled must keep some other colour.
        assertEquals(Color.TRANSPARENT, immersed.getWindow().getStatusBarColor());
        NoImmersionActivity plain = Robolectric.buildActivity(NoImmersionActivity.class).setup().get();
        assertNotEquals(Color.TRANSPARENT, plain.getWindow().getStatusBarColor());
    }

    @Test
    public void emptyViewShowsWhatItIsGivenAndReportsTaps() {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EmptyView empty = new EmptyView(screen);
        empty.setEmptyText("暂无数据");
        empty.setEmptyPic(R.drawable.icon_main_overtime_toast);
        // setBackColor takes a colour resource id, and the assertion below expects it to resolve
        // to the opaque colour 0xFF7C2422.
        empty.setBackColor(R.color.text_color_7c2422);
        assertEquals("暂无数据", ((TextView) empty.findViewById(R.id.tv_empty_msg)).getText().toString());
        assertEquals(R.drawable.icon_main_overtime_toast,
                shadowOf(((ImageView) empty.findViewById(R.id.iv_empty_view)).getDrawable()).getCreatedFromResId());
        View layout = empty.findViewById(R.id.ll_empty_view);
        assertEquals(0xFF7C2422, ((ColorDrawable) layout.getBackground()).getColor());

        // This tap comes before any listener is set, so it must pass without error and go
        // uncounted. Only the tap below counts, which gives 1.
        layout.performClick();
        // A one-element array lets the lambda change the count, since a local variable captured by
        // a lambda must be effectively final.
        int[] taps = {0};
        empty.setListener(() -> taps[0]++);
        layout.performClick();
        assertEquals(1, taps[0]);
    }
}
