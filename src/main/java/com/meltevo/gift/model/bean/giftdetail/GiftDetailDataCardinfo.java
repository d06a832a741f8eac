/*
 * Holds the full description of one card together with its game: eleven String fields with
 * getters, setters and a toString that prints all of them. package_name starts as an empty string,
 * while every other field starts as null. The two counts, cardcountget and cardcountall, are kept
 * as text, so numeric comparison requires parsing and can fail on non-numeric input.
 */
package com.meltevo.gift.model.bean.giftdetail;

public class GiftDetailDataCardinfo {
    private String gameid;
    private String cardcontent;
    private String cardname;
    private String cardid;
    private String download_url;
    /**
     * This is the only field with a non-null default, so getPackage_name returns "" on a fresh
     * instance while the other getters return null.
     */
    private String package_name = "";
    /**
     * Held as text, so it must be parsed before it can be compared with cardcountall.
     */
    private String cardcountget;
    private String cardcountall;
    private String cardusage;
    private String gamename;
    private String gameicon;

    public String getPackage_name() {
        return package_name;
    }

    /**
     * Passing null replaces the empty-string default with null.
     */
    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getCardusage() {
        return cardusage;
    }

    public void setCardusage(String cardusage) {
        this.cardusage = cardusage;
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

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getCardcontent() {
        return cardcontent;
    }

    public void setCardcontent(String cardcontent) {
        this.cardcontent = cardcontent;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getCardcountget() {
        return cardcountget;
    }

    public void setCardcountget(String cardcountget) {
        this.cardcountget = cardcountget;
    }

    public String getCardcountall() {
        return cardcountall;
    }

    public void setCardcountall(String cardcountall) {
        this.cardcountall = cardcountall;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order with each value in single quotes, so a fresh instance
        // shows package_name='' and cardusage='null'.
        return "GiftDetailDataCardinfo{" +
                "gameid='" + gameid + '\'' +
                ", cardcontent='" + cardcontent + '\'' +
                ", cardname='" + cardname + '\'' +
                ", cardid='" + cardid + '\'' +
                ", download_url='" + download_url + '\'' +
                ", package_name='" + package_name + '\'' +
                ", cardcountget='" + cardcountget + '\'' +
                ", cardcountall='" + cardcountall + '\'' +
                ", cardusage='" + cardusage + '\'' +
                ", gamename='" + gamename + '\'' +
                ", gameicon='" + gameicon + '\'' +
                '}';
    }
}
