/*
 * Holds the static flag Ϳ, which stays false until some code assigns it.
 */
package android.support.v4.car;

/**
 * A switch the app sets at start.
 */
public class u477 {
    public static boolean Ϳ;

    private u477() {
    }
}
