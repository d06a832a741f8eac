/*
 * Plain data object for one followed item, filled from the reply by field name, so every field
 * must keep the reply's snake_case key. The meaning of the other fields depends on type. Nothing
 * in this class enforces that rule or limits type to its three values.
 */
package com.meltevo.gift.model.bean.attention;

/**
 * One row of concernlist. type is "card", "game" or "server"; plat_name and servername are
 * only set for "server".
 */
public class AttentionBean {
    private String gameid;
    private String gamename;
    private String gameicon;
    /**
     * download_url and package_name are stored as sent, and nothing here checks their format.
     */
    private String download_url;
    private String package_name;
    /**
     * Readers compare this as plain text, so an unexpected or null type matches none of the three
     * cases.
     */
    private String type;
    private String plat_name;
    private String servername;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlat_name() {
        return plat_name;
    }

    public void setPlat_name(String plat_name) {
        this.plat_name = plat_name;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    @Override
    public String toString() {
        return "AttentionBean{" +
                "gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", download_url='" + download_url + '\'' +
                ", package_name='" + package_name + '\'' +
                ", type='" + type + '\'' +
                ", plat_name='" + plat_name + '\'' +
                ", servername='" + servername + '\'' +
                '}';
    }
}
