/*
 * Closes the app's screens: exitApp finishes the given activity first, then every activity
 * ActivityStackManager still lists, which can reach the same activity a second time.
 */
package android.support.v4.car;

import android.app.Activity;

/**
 * Leaves the app.
 */
public class ExitHelper {
    private static final ExitHelper INSTANCE = new ExitHelper();

    public static ExitHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Finishes the given activity and every other live one.
     */
    public void exitApp(Activity activity) {
        activity.finish();
        ActivityStackManager.getInstance().finishAllActivity();
    }
}
