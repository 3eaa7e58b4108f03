package android.support.v4.car;

import android.content.Context;
import android.util.Log;

/**
 * STAND-IN. The real u3a1 starts the third-party services that need the user's consent (ads,
 * analytics); they are not part of this project. This stand-in starts nothing: it only logs that
 * the app asked for them, under the tag "u3a1".
 */
public class u3a1 {
    private u3a1() {
    }

    public static void Ϳ(Context context) {
        Log.i("u3a1", "consent-gated services started for " + context.getPackageName());
    }
}
