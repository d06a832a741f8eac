/*
 * Stand-in for the Umeng SDK, which can't be had here: only the members this app calls.
 */
package com.umeng.socialize.bean;

/**
 * Share platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SINA
}
