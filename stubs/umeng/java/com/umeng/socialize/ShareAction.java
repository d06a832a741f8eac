/*
 * Stand-in for the Umeng SDK, which can't be had here: only the members this app calls.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Builds and sends one share. The stand-in cannot reach any platform: share() keeps the action in
 * {@link #last} and reports success to the callback.
 */
public class ShareAction {
    /** The last action shared, or null. */
    public static ShareAction last;

    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String title;
    private String text;
    private UMImage media;
    private String targetUrl;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    /**
     * onResult runs before share() returns, and onError and onCancel are never called here, while
     * the Umeng SDK reports failures and cancels through them.
     */
    public void share() {
        last = this;
        if (callback != null)
            callback.onResult(platform);
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public UMImage getMedia() {
        return media;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
