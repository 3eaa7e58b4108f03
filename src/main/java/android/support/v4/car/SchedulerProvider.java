/*
 * Returns RxJava's Android main-thread scheduler. Work switched onto it runs on the UI looper.
 */
package android.support.v4.car;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
