/*
 * Drives the main screen through Robolectric: each test gets a freshly created and resumed
 * MainActivity, taps views by id, and reads back the pager, the fragments, the toasts and the
 * started intents. The three id arrays and the drawable columns are indexed by tab position (0
 * home, 1 zixun, 2 mine), so showTab and assertSelected both rely on that order matching the
 * pager's page order. The back-press test moves the shadow clock forward instead of really
 * waiting.
 */
package com.pelvolix.aq.redpag.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.car.HomeFragment;
import android.support.v4.car.MineFragment;
import android.support.v4.car.ZixunFragment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.pelvolix.aq.redpag.activity.ui.BaseWebViewActivity;
import com.pelvolix.aq.redpag.activity.ui.FeedBackActivity;
import com.squaredance.ddgcw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The main screen's tab bar, its double back press, and its three pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new test instance for each method, so every test starts with a new activity
     * that has already been created, started and resumed.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final int[] clicks = {R.id.app_home_click, R.id.app_zixun_click, R.id.app_mine_click};
    private final int[] icons = {R.id.main_home, R.id.main_zixun, R.id.main_mine};
    private final int[] labels = {R.id.main_tv_gcw, R.id.main_tv_zixun, R.id.main_tv_mine};
    /**
     * Row 0 holds the selected icons and row 1 the unselected ones, with the columns in tab order.
     */
    private final int[][] drawables = {
            {R.drawable.app_ic_home_home1, R.drawable.app_ic_home_zixun1, R.drawable.app_ic_home_mine1},
            {R.drawable.app_ic_home_home2, R.drawable.app_ic_home_zixun2, R.drawable.app_ic_home_mine2}};

    /**
     * The one-second idle lets the click's page change and fragment transaction run before the
     * lookup; otherwise the lookup can return null. ViewPager2's FragmentStateAdapter tags its
     * fragments "f" plus the item id, which equals the position when the adapter keeps the default
     * ids.
     */
    private Fragment showTab(int tab) {
        main.findViewById(clicks[tab]).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main.getSupportFragmentManager().findFragmentByTag("f" + tab);
    }

    private void assertSelected(int selected) {
        ViewPager2 pager = main.findViewById(R.id.app_view_pager2);
        assertEquals(selected, pager.getCurrentItem());
        for (int tab = 0; tab < 3; tab++) {
            // For example, with tab 1 selected, tab 1 expects app_ic_home_zixun1 and the selected
            // colour, while tabs 0 and 2 expect app_ic_home_home2 and app_ic_home_mine2 with the
            // unselected colour.
            int state = tab == selected ? 0 : 1;
            ImageView icon = main.findViewById(icons[tab]);
            assertEquals(drawables[state][tab], shadowOf(icon.getDrawable()).getCreatedFromResId());
            int colour = state == 0 ? R.color.text_color_main_tab_selected : R.color.text_color_main_tab_unselected;
            assertEquals(main.getColor(colour), ((TextView) main.findViewById(labels[tab])).getCurrentTextColor());
        }
    }

    @Test
    public void tappingTheTabBarShowsEachPage() {
        ViewPager2 pager = main.findViewById(R.id.app_view_pager2);
        // Swiping is off, so only the tab bar can change the page.
        assertFalse(pager.isUserInputEnabled());
        assertSelected(0);
        assertTrue(showTab(1) instanceof ZixunFragment);
        assertSelected(1);
        assertTrue(showTab(2) instanceof MineFragment);
        assertSelected(2);
        assertTrue(showTab(0) instanceof HomeFragment);
        assertSelected(0);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // The cached entry lets the final assertion show that leaving the app clears the memory
        // cache.
        CacheMemoryUtils.getInstance().put("page", "cached");
        main.onBackPressed();
        assertEquals("再按一次退出应用", latestToastText());
        assertFalse(main.isFinishing());
        // 2500 ms is past the two-second window, so the second press counts as a new first press
        // and only shows the toast again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // 1500 ms after the second press is inside the window, so this press finishes the
        // activity.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertNull(CacheMemoryUtils.getInstance().get("page"));
    }

    private static String latestToastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void pagesShowTheirContentAndMineRowsOpenTheirScreens() {
        // The home page is already shown after setup, so its fragment exists without a tap.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals(main.getString(R.string.home_empty),
                ((TextView) home.requireView().findViewById(R.id.tv_empty_msg)).getText().toString());
        Fragment zixun = showTab(1);
        assertEquals(main.getString(R.string.zixun_empty),
                ((TextView) zixun.requireView().findViewById(R.id.tv_empty_msg)).getText().toString());

        Fragment mine = showTab(2);
        mine.requireView().findViewById(R.id.mine_feedback).performClick();
        assertEquals(FeedBackActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The rows are listed in code order (agreement 1, privacy 2, withdraw rules 3), and the
        // loop checks that each one sends its own code.
        int[] rows = {R.id.mine_user_agreement, R.id.mine_privacy_policy, R.id.mine_withdraw_rules};
        for (int code = 1; code <= 3; code++) {
            mine.requireView().findViewById(rows[code - 1]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(code, web.getIntExtra("code", 0));
        }
    }
}

