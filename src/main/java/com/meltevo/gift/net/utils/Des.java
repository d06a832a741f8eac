/*
 * Encrypts a request string with the shared key from AppConfig and returns it as one Base64 line.
 * Any failure, such as a key length that DES rejects at init, is logged and returns "" instead of
 * throwing.
 */
package com.meltevo.gift.net.utils;

import android.util.Base64;

import com.selrevel.framework.utils.logger.Logger;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the request string: DES/ECB/PKCS5Padding with the 8 UTF-8 bytes of AppConfig.key,
 * output as standard Base64 without line breaks.
 */
public class Des {

    public static String encode(String data) {
        try {
            Charset utf8 = Charset.forName("UTF-8");
            SecretKeySpec key = new SecretKeySpec(AppConfig.key.getBytes(utf8), "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS5 padding rounds the output up to whole 8-byte blocks, so a 5-byte input gives 8
            // bytes and an 8-byte input gives 16. In Base64 those are 12 and 24 characters.
            byte[] out = cipher.doFinal(data.getBytes(utf8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.e("Des.encode: " + e.getMessage());
            return "";
        }
    }
}
