/*
 * Checks a mobile number string against one regular expression, compiled anew on each call.
 */
package com.selrevel.framework.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关于手机信息的util
 */

public class PhoneUtil {

    /**
     * Matches 11 digits starting 13 to 19, e.g. 13812345678 or 18212345678.
     */
    public static boolean isMobileNo(String mobiles) {
        Pattern p = Pattern
                .compile("^1[3-9]\\d{9}$");
        // A null argument makes this throw NullPointerException.
        Matcher m = p.matcher(mobiles);

        return m.matches();
    }
}
