/*
 * Returns wall-clock milliseconds, which jump whenever the device clock is changed.
 */
package android.support.v4.car;

public class TimeHelper {
    private TimeHelper() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
