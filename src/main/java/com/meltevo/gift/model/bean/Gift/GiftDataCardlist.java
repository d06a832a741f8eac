/*
 * Holds one card entry as six String fields and two int counters, with getters, setters and a
 * toString that prints every field. The counters start at 0 and the Strings at null, so a fresh
 * instance prints gameid='null' and cardcountall=0.
 */
package com.meltevo.gift.model.bean.Gift;

public class GiftDataCardlist {
    private String gameid;
    private String gamename;
    private String cardname;
    private String cardid;
    private String expiry;
    private String gameicon;
    /**
     * Starts at 0, so an instance built without a setter call still reports a count. Unlike the
     * String counts in the game and giftdetail beans, these counters are ints.
     */
    private int cardcountall =0;
    private int cardcountget =0;

    public int getCardcountall() {
        return cardcountall;
    }

    public void setCardcountall(int cardcountall) {
        this.cardcountall = cardcountall;
    }

    public int getCardcountget() {
        return cardcountget;
    }

    public void setCardcountget(int cardcountget) {
        this.cardcountget = cardcountget;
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

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order, and a null String prints as the text null
        // inside its quotes.
        return "GiftDataCardlist{" +
                "gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", cardname='" + cardname + '\'' +
                ", cardid='" + cardid + '\'' +
                ", expiry='" + expiry + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", cardcountall=" + cardcountall +
                ", cardcountget=" + cardcountget +
                '}';
    }
}
