/*
 * Base activity that, on creation, applies an ImmersionBar status-bar style (dark icons,
 * transparent bar, content fitted to system windows) unless a subclass turns it off, and registers
 * itself with ActivityStackManager. On destruction it unregisters and closes any showing loading
 * dialog. Subclasses also get two toast helpers that skip empty messages: a centered text toast
 * and a custom toast built from an icon layout.
 */
package com.pelvolix.aq.mainlibrary.base;

import android.os.Bundle;
import android.support.v4.car.ActivityStackManager;
import android.support.v4.car.LoadingDialog;
import android.support.v4.car.ToastHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.pelvolix.aq.mainlibrary.R;

public class BaseActivity extends AppCompatActivity {
    /**
     * Only read by dismissLoadingDialog, which runs from onDestroy.
     */
    private LoadingDialog loadingDialog;

    /**
     * All settings go onto one builder and take effect only when init() runs last.
     */
    private void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.transparentStatusBar();
        immersionBar.init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration sits after the bar setup in the same try, so an exception there is
        // swallowed and also skips adding this activity to the stack.
        try {
            if (isImmersionEnabled()) {
                initImmersionBar();
            }
            ActivityStackManager.getInstance().addActivity(this);
        } catch (Exception e) {
            // 初始化失败时忽略
        }
    }

    @Override
    protected void onDestroy() {
        // Mirrors the addActivity call made in onCreate.
        ActivityStackManager.getInstance().removeActivity(this);
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * 关闭正在loading的dialog
     */
    protected final void dismissLoadingDialog() {
        try {
            // Does nothing when the dialog is null or hidden, or while the activity is finishing;
            // any error from dismiss is only printed.
            if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以带图标的吐司公用显示
     */
    protected void showImageToast(String msg) {
        // Null and "" both count as empty, so no toast is shown for either.
        if (!TextUtils.isEmpty(msg)) {
            // Inflated with a null parent because the view goes to ToastHelper rather than into
            // this window.
            View toastView = LayoutInflater.from(this).inflate(R.layout.base_image_toast_icon, null);

            TextView mTextView = toastView.findViewById(R.id.main_tv_toast_notes);
            ImageView mImageView = toastView.findViewById(R.id.main_im_toast_icon);
            mImageView.setImageResource(R.drawable.icon_main_overtime_toast);
            mTextView.setText(msg);
            ToastHelper.showCustomToast(this, toastView);
        }
    }


    /**
     * 居中显示文字吐司
     */
    protected void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Centered, with zero x and y offsets and the short duration.
            ToastHelper.showToast(this, msg, Gravity.CENTER, 0, 0, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 是否可以使用沉浸式
     * <p>
     * Is immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionEnabled() {
        // Subclasses return false to keep the default bars; onCreate reads this once.
        return true;
    }

}
