package com.teltezo.lifecycle;

/**
 * Marks the app's lifecycle as started between init and release; a second init does nothing.
 */
public class LifecycleHelper {
    private static boolean initialized;

    private LifecycleHelper() {
    }

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
    }

    public static void release() {
        initialized = false;
    }
}
