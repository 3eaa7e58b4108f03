/*
 * Performs process-wide startup. MultiDex is installed while the base context is attached. In the
 * main process, onCreate then sets up preferences and the context holder, turns logging off, and
 * starts ConsentServices only when consent was saved earlier.
 */
package com.pelvolix.aq.redpag.application;

import android.app.Application;
import android.content.Context;
import android.support.v4.car.AppContextHelper;
import android.support.v4.car.ConsentServices;
import android.support.v4.car.PreferenceHelper;
import android.support.v4.car.ProcessHelper;
import android.support.v4.car.u477;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.LogUtils;

public class MainApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // before any setup touches them.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All setup below is skipped when ProcessHelper.isMainProcess(this) is false.
        if (ProcessHelper.isMainProcess(this)) {
            // PreferenceHelper must be set up before the getBoolean read below, and
            // AppContextHelper before getContext.
            PreferenceHelper.init(this);
            AppContextHelper.init(this);
            u477.Ϳ = false;
            LogUtils.getConfig().setLogSwitch(false);

            // ConsentServices.start runs at startup only after the agreement was confirmed earlier.
            if (PreferenceHelper.getBoolean("app_user_have_agreement", false)) {
                ConsentServices.start(AppContextHelper.getContext());
            }
        }
    }
}
