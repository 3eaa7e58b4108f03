/*
 * Keeps the application context from init in a static field. getContext returns null until init
 * runs, and it holds the application context rather than the Application passed in.
 */
package android.support.v4.car;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context.
 */
public class AppContextHelper {
    private static Context context;

    private AppContextHelper() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
