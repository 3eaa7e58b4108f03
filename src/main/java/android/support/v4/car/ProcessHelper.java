/*
 * Finds this process among the running ones by its pid and compares that process's name with the
 * package name. A secondary process, named something like package:remote, fails the check.
 */
package android.support.v4.car;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Process checks.
 */
public class ProcessHelper {
    private ProcessHelper() {
    }

    /**
     * True when this process is the app's main one, the one named after its package.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null list, or a list with no matching pid, falls through to false, so a process that
        // cannot be found counts as not main.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    // Stops at the first pid match. equals, not a prefix check, is what makes
                    // package:remote differ from the package name itself.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }
}
