package android.support.v4.car;

import android.app.Activity;

/**
 * Leaves the app.
 */
public class u840 {
    private static final u840 INSTANCE = new u840();

    public static u840 ԫ() {
        return INSTANCE;
    }

    /**
     * Finishes the given activity and every other live one.
     */
    public void Ϳ(Activity activity) {
        activity.finish();
        ActivityStackManager.getInstance().finishAllActivity();
    }
}
