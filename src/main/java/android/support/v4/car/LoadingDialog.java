/*
 * A plain Dialog that sets no content or style of its own, so callers decide what it shows.
 */
package android.support.v4.car;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog a screen shows while it loads.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
