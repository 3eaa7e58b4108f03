/*
 * Keeps one list of activities for the whole process: addActivity appends, removeActivity drops
 * the first matching entry, and finishAllActivity closes whatever is still listed. The list is a
 * plain ArrayList with no locking, so every call should come from one thread. An activity never
 * removed stays in the list after it ends.
 */
package android.support.v4.car;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the live activities, in the order they were created.
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live activity, the newest first.
     */
    public void finishAllActivity() {
        // Counting down from the last index finishes the newest first. An empty list skips the
        // loop.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }
}
