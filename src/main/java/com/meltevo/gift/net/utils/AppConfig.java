/*
 * Gathers fixed settings: two preference store names, base URLs for images, the user API and the
 * card API, and the keys for request signing and gift-card encryption.
 */
package com.meltevo.gift.net.utils;

public class AppConfig {

    //配置
    public static final String APP_CONFIG = "cyw_setting";
    public static final String APP_USER_CONFIG = "user_setting";
    /**
     * 图片地址
     */
    public static final String IMG_URL = "http://img.example/";

    public static final String AT_URL = "http://api.example/index.php/cyuserapi/index/";
    public static final String AT_URL2 = "http://api.example/index.php/cycardapi/index/";

    //签名key
    public static final String signKey = "SIGN_KEY";
    //礼包加密key
    public static final String key = "YOUR_KEY";

}
