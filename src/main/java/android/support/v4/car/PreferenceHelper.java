/*
 * Wraps one private SharedPreferences file in static calls. init stores the instance in a field
 * that every getter and setter reads, so any call made before init throws NullPointerException.
 */
package android.support.v4.car;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file; init must be called before the getters and setters.
 */
public class PreferenceHelper {
    private static final String NAME = "app_preferences";
    private static SharedPreferences preferences;

    private PreferenceHelper() {
    }

    public static void init(Context context) {
        // Going through the application context means the stored instance keeps no activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // it already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }
}
