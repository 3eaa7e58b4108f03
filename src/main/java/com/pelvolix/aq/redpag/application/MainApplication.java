package com.pelvolix.aq.redpag.application;

import android.app.Application;
import android.content.Context;
import android.support.v4.car.u1a8;
import android.support.v4.car.PreferenceHelper;
import android.support.v4.car.u3a1;
import android.support.v4.car.u477;
import android.support.v4.car.uec3;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.LogUtils;

public class MainApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after super.attachBaseContext, before other application code loads classes.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All setup below is skipped when u1a8.Ԫ(this) is false.
        if (u1a8.Ԫ(this)) {
            PreferenceHelper.init(this);
            uec3.Ԩ(this);
            u477.Ϳ = false;
            LogUtils.getConfig().setLogSwitch(false);

            // u3a1.Ϳ runs at startup only after the agreement was confirmed earlier.
            if (PreferenceHelper.getBoolean("app_user_have_agreement", false)) {
                u3a1.Ϳ(uec3.getContext());
            }
        }
    }
}
