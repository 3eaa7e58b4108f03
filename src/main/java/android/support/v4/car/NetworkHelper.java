/*
 * Asks ConnectivityManager for the active network and reports whether that network is connected.
 */
package android.support.v4.car;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network checks.
 */
public class NetworkHelper {
    private NetworkHelper() {
    }

    /**
     * True when a network is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected instead of throwing.
        return info != null && info.isConnected();
    }
}
