/*
 * Builds the parts of a signed request: the parameter string, and an MD5 signature over that
 * string plus a shared key. getSignKey calls MapToString, so the signature depends on the map's
 * iteration order, and the same pairs in a different order sign differently.
 */
package com.meltevo.gift.net.utils;

import com.selrevel.framework.utils.logger.Logger;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Request helpers: the promoter id, the request string and its signature.
 */
public class AppUtils {

    public static String getTgid() {
        return "0";
    }

    /**
     * "k1=v1&k2=v2..." in the map's iteration order (a TreeMap gives sorted keys); values are
     * written as given.
     */
    public static String MapToString(Map<String, String> params) {
        // An empty map gives "". A null value is written as "null" by StringBuilder.append.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Lowercase hex MD5 (UTF-8) of MapToString(params) + AppConfig.signKey. Call it before "sign"
     * is put into params.
     */
    public static String getSignKey(Map<String, String> params) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((MapToString(params) + AppConfig.signKey).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte into 0..255, so -1 prints as "ff". %02x pads 0x0a
                // to "0a", which gives 32 characters for the 16 digest bytes.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger.e("getSignKey: " + e.getMessage());
            return "";
        }
    }
}
