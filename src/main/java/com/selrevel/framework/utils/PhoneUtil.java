package com.selrevel.framework.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关于手机信息的util
 */

public class PhoneUtil {

    /**
     * Matches only 11 digits starting 13, 15 or 18, e.g. 13812345678; a 14 or 154 prefix fails.
     */
    public static boolean isMobileNo(String mobiles) {
        Pattern p = Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(18[0,1,5-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);

        return m.matches();
    }
}
