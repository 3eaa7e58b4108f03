package com.pelvolix.aq.redpag.application;

import android.app.Application;
import android.content.Context;
import android.support.v4.car.u1a8;
import android.support.v4.car.u268;
import android.support.v4.car.u3a1;
import android.support.v4.car.u477;
import android.support.v4.car.uec3;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.u783;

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
            u268.ԫ(this);
            uec3.Ԩ(this);
            u477.Ϳ = false;
            u783.ԫ().ބ(false);

            // u3a1.Ϳ runs at startup only after the agreement was confirmed earlier.
            if (u268.Ԩ("app_user_have_agreement", false)) {
                u3a1.Ϳ(uec3.getContext());
            }
        }
    }
}
