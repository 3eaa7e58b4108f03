/*
 * Keeps one static flag: init sets it and release clears it. Repeating either call changes
 * nothing.
 */
package com.teltezo.lifecycle;

/**
 * Marks the app's lifecycle as started between init and release.
 */
public class LifecycleHelper {
    private static boolean initialized;

    private LifecycleHelper() {
    }

    public static void init() {
        initialized = true;
    }

    public static void release() {
        initialized = false;
    }
}
