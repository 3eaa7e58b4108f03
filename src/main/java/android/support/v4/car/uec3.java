package android.support.v4.car;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context.
 */
public class uec3 {
    private static Context context;

    private uec3() {
    }

    public static void Ԩ(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
