/*
 * Plain data object for the update-check reply, filled from JSON by field name. version and force
 * are ints, so an absent key leaves 0, which reads as version 0 and no forced update. des holds
 * the text of the update notice.
 */
package com.meltevo.gift.model.bean.update;

/**
 * Reply of updateapp: version is compared with the app's versionCode; force 1 means the update
 * is required; url is the absolute APK address.
 */
public class UpDateData {
    private int version;
    private String des;
    private int force;
    private String url;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UpDateData{" +
                "version=" + version +
                ", des='" + des + '\'' +
                ", force=" + force +
                ", url='" + url + '\'' +
                '}';
    }
}
