/*
 * Base fragment with the same ImmersionBar status-bar style as the activity base, applied on
 * create unless isImmersionEnabled is overridden to false, and any setup error is printed rather
 * than thrown. Each time the fragment stops it closes a showing loading dialog. It also offers a
 * typed findViewById wrapper and the icon toast helper, both of which resolve their context
 * through requireActivity.
 */
package com.pelvolix.aq.mainlibrary.base;

import android.os.Bundle;
import android.support.v4.car.LoadingDialog;
import android.support.v4.car.ToastHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.pelvolix.aq.mainlibrary.R;

/**
 * 基类Fragment
 */
public abstract class BaseFragment extends Fragment {

    private LoadingDialog loadingDialog;

    private void initImmersionBar() {
        // The bar is bound to this fragment; the settings apply only when init() is called last.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.transparentStatusBar();
        immersionBar.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (isImmersionEnabled()) {
                initImmersionBar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs after super.onStop, so the dialog closes whenever the fragment leaves the screen,
        // not only when it is destroyed.
        dismissLoadingDialog();
    }

    /**
     * 关闭正在loading的dialog
     */
    protected final void dismissLoadingDialog() {
        try {
            // requireActivity throws if the fragment is detached; the catch turns that into a
            // printed stack trace instead of a crash.
            if (loadingDialog != null && !requireActivity().isFinishing() && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 公用方法，通过ID查找获取控件
     */
    protected <T extends View> T findView(int id, View view) {
        // T is inferred from the caller's assignment, so no cast is needed; a null view throws.
        return view.findViewById(id);
    }

    /**
     * 以带图标的吐司公用显示
     */
    protected void showImageToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Unlike dismissLoadingDialog this has no catch, so calling it while detached throws
            // from requireActivity.
            View toastView = LayoutInflater.from(requireActivity()).inflate(R.layout.base_image_toast_icon, null);

            TextView mTextView = toastView.findViewById(R.id.main_tv_toast_notes);
            ImageView mImageView = toastView.findViewById(R.id.main_im_toast_icon);
            mImageView.setImageResource(R.drawable.icon_main_overtime_toast);
            mTextView.setText(msg);
            ToastHelper.showCustomToast(requireActivity(), toastView);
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
        return true;
    }
}
