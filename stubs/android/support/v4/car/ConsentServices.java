package android.support.v4.car;

import android.content.Context;
import android.util.Log;

/**
 * STAND-IN. The real ConsentServices starts the third-party services that need the user's consent
 * (ads, analytics); they are not part of this project. This stand-in starts nothing: it only logs
 * that the app asked for them, under the tag "ConsentServices".
 */
public class ConsentServices {
    private ConsentServices() {
    }

    public static void start(Context context) {
        Log.i("ConsentServices", "consent-gated services started for " + context.getPackageName());
    }
}
