/*
 * Cold-start splash screen that leads to MainActivity. onNetworkRetry first clears the daily
 * sign-in flag when the stored sign-in time is older than now. If the agreement flag is not yet
 * stored, it opens AgreementActivity for a result; otherwise it starts an RxJava countdown whose
 * completion opens MainActivity. The jumpedToMain flag lets goToMainActivity act only once,
 * whichever path reaches it, and the countdown is disposed on destroy.
 */
package com.pelvolix.aq.redpag.activity.splash;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.car.ItemConsumer;
import android.support.v4.car.PreferenceHelper;
import android.support.v4.car.SchedulerProvider;
import android.support.v4.car.TimeHelper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.teltezo.lifecycle.LifecycleHelper;
import com.pelvolix.aq.redpag.activity.MainActivity;
import com.pelvolix.aq.redpag.activity.ui.AgreementActivity;
import com.pelvolix.aq.redpag.base.activity.BaseUiActivity;
import com.squaredance.ddgcw.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ColdSplashActivity extends BaseUiActivity {
    private Disposable disposable;
    /**
     * Guards goToMainActivity against starting MainActivity a second time.
     */
    private boolean jumpedToMain = false;
    /**
     * Set once the agreement screen is launched; onActivityResult accepts a result only when it is
     * true.
     */
    private boolean awaitingAgreement = false; // 跟踪是否请求了协议
    /**
     * Set on every pause and cleared by whichever callback consumes it.
     */
    private boolean pausedInBackground = false; // Activity是否在后台
    /**
     * onResume jumps only when this and pausedInBackground are both true.
     */
    private boolean canJumpOnResume = false; // 是否可以在onResume中跳转

    private void goToMainActivity() {
        // 处理跳转的核心方法，避免重复跳转
        if (jumpedToMain) {
            return;
        }
        // Set before startActivity so any later call returns at once.
        jumpedToMain = true;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back on the main screen
        // does not return here.
        finish();
    }

    private void startCountdown() {
        // Emits 0 through 5, the first at once and then one per second, so it completes about five
        // seconds after starting.
        disposable = Observable.intervalRange(0L, 6L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext(new ItemConsumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                    }
                })
                .doOnComplete(() -> {
                    // Runs on the main thread because of observeOn, so the activity can be started
                    // from here.
                    onCountdownFinished();
                }).subscribe();
    }

    private void onCountdownFinished() {
        goToMainActivity();
    }

    private void cancelCountdown() {
        // Null when the countdown never started, for example while the agreement screen is still
        // open.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_cold;
    }

    @Override
    public void getData() {
        // MainActivity releases this helper when the user exits.
        LifecycleHelper.init();
    }

    @Override
    protected void onDestroy() {
        cancelCountdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Launching AgreementActivity pauses this activity, so the flag is normally true by the
        // time its result arrives.
        pausedInBackground = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        // 如果标记为可以在onResume中跳转，并且之前Activity确实进入了后台
        if (canJumpOnResume && pausedInBackground) {
            pausedInBackground = false; // 重置状态
            goToMainActivity();
        }
        super.onResume();
    }

    // Activity结果回调 (用来接收从AgreementActivity返回的结果)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 用户同意协议返回时，还需要判断是否在后台
        if (resultCode == Activity.RESULT_OK && awaitingAgreement && pausedInBackground) {
            pausedInBackground = false; // 重置，防止重复调用
            proceedAfterAgreement();
        }
    }


    @Override
    public void initView() {
        // Full-screen layout with a transparent status bar for the splash image.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fullScreen(true);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();
        FrameLayout container = findViewById(R.id.cold_splash_container);
        ImageView ivSplash = findViewById(R.id.splashImageView);
        ConstraintLayout conV = findViewById(R.id.splash_cons_div);
    }

    @Override
    public void onNetworkRetry() {
        // 跨天时重置今日签到状态，再判断是否同意协议
        long signInTime = PreferenceHelper.getLong("app_sign_in_time", 0L);
        // A missing key reads as 0, so on first run any positive current time clears the sign-in
        // flag.
        long currentTime = TimeHelper.currentTime();
        if (currentTime > signInTime) {
            PreferenceHelper.putBoolean("app_sign_in_today", false);
        }
        if (!PreferenceHelper.getBoolean("app_user_have_agreement", false)) {
            Intent intent = new Intent(this, AgreementActivity.class);
            startActivityForResult(intent, 1023);
            awaitingAgreement = true; // 标记请求已发出
        } else {
            proceedAfterAgreement();
        }
    }

    private void proceedAfterAgreement() {
        // Single route to the countdown, used both when the agreement is already stored and when
        // the agreement screen returns.
        startSplashFlow();
    }

    private void startSplashFlow() {
        // 启动倒计时
        startCountdown();
        // ... startCountdown() 中倒计时结束时将调用 goToMainActivity()
    }
}
