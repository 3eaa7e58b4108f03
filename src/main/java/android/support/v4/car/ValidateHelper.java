/*
 * Tests a string against one precompiled pattern per kind. matches requires the whole string to
 * fit the pattern, and null always gives false.
 */
package android.support.v4.car;

import java.util.regex.Pattern;

/**
 * Contact checks.
 */
public class ValidateHelper {
    /**
     * Example: 13812345678 passes; 12812345678 fails on its second digit, and a 10-digit number
     * fails on length.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");
    /**
     * Example: 10000 passes with five digits, and 01234 fails on its leading zero.
     */
    private static final Pattern QQ = Pattern.compile("[1-9]\\d{4,10}");

    private ValidateHelper() {
    }

    /**
     * A mobile number: 11 digits, a 1 then 3 to 9.
     */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    /**
     * An e-mail address.
     */
    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    /**
     * A QQ number: 5 to 11 digits, not starting with 0.
     */
    public static boolean isQQ(String s) {
        return s != null && QQ.matcher(s).matches();
    }
}
