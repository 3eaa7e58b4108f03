/*
 * Runs a fixed setup order inside onCreate and keeps one click time for a double-click guard.
 * Subclasses supply the layout, initView and getData. initData and onNetworkRetry are empty hooks
 * that run last. lastClickTime belongs to each activity instance, so the guard does not carry over
 * between screens.
 */
package com.pelvolix.aq.redpag.base.activity;

import android.os.Bundle;
import android.os.SystemClock;

import com.pelvolix.aq.mainlibrary.base.BaseActivity;

/**
 * Screen with a layout: sets it, then calls initView, getData, initData and last onNetworkRetry.
 */
public abstract class BaseUiActivity extends BaseActivity {
    // 两次点击的最短间隔
    private static final long FAST_CLICK_INTERVAL = 500;
    private long lastClickTime = 0;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void getData();

    public void initData() {
    }

    public void onNetworkRetry() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so that initView can find its views.
        setContentView(getLayoutId());
        initView();
        getData();
        initData();
        onNetworkRetry();
    }

    /**
     * True for a click that comes within FAST_CLICK_INTERVAL ms of the one before.
     */
    protected boolean isFastClick() {
        // elapsedRealtime counts from boot, so a change to the wall clock cannot shorten or
        // stretch the interval.
        long now = SystemClock.elapsedRealtime();
        // Example: clicks at 1000 and 1300 ms give false and then true. The very first call gives
        // false because lastClickTime is 0. Every call records its time, even a rejected one.
        boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
