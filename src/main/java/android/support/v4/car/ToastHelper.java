/*
 * Shows two kinds of toast: showToast makes a text toast placed at the given gravity and offsets,
 * and showCustomToast shows a view built by the caller.
 */
package android.support.v4.car;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class ToastHelper {
    private ToastHelper() {
    }

    public static void showToast(Context context, String msg, int gravity, int xOffset, int yOffset, int duration) {
        // duration goes straight to makeText, so it has to be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        Toast toast = Toast.makeText(context, msg, duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    /**
     * Shows the given view as a centred toast.
     */
    public static void showCustomToast(Context context, View view) {
        // A Toast made with new has no view, and show needs the one that setView gives it.
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
