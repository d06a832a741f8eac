/*
 * Holds a game's descriptive fields, all Strings, with getters, setters and a toString that prints
 * every field. package_name alone starts as an empty string instead of null, so getPackage_name
 * returns non-null unless a caller explicitly sets null. today_num and all_num are text rather
 * than numbers.
 */
package com.meltevo.gift.model.bean.game;

public class GameDataGameinfo {
    private String gameid;
    private String gamename;
    private String today_num;
    private String download_url;
    /**
     * The empty-string default lets callers use String methods on the result without a null check,
     * as long as the setter is never given null.
     */
    private String package_name = "";
    private String gameicon;
    private String all_num;


    @Override
    public String toString() {
        // Quotes each value, so an unset field shows as 'null' while a fresh package_name shows as
        // ''.
        return "GameDataGameinfo{" +
                "gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", today_num='" + today_num + '\'' +
                ", download_url='" + download_url + '\'' +
                ", package_name='" + package_name + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", all_num='" + all_num + '\'' +
                '}';
    }

    public String getPackage_name() {
        return package_name;
    }

    /**
     * Accepts null, which overrides the empty-string default.
     */
    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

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

    public String getToday_num() {
        return today_num;
    }

    public void setToday_num(String today_num) {
        this.today_num = today_num;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }
}
