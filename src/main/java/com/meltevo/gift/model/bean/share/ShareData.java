/*
 * Single-field reply object, filled from JSON through the key url. The link is kept exactly as
 * sent.
 */
package com.meltevo.gift.model.bean.share;

/**
 * Reply of shareinfo; url is the absolute share link.
 */
public class ShareData {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ShareData{" +
                "url='" + url + '\'' +
                '}';
    }
}
