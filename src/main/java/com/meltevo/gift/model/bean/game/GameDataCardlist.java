/*
 * Holds one card of a game as six String fields, with plain getters and setters and no toString
 * override. Both counts, cardcountget and cardcountall, are Strings here, unlike the int counters
 * in GiftDataCardlist, so comparing or summing them needs parsing.
 */
package com.meltevo.gift.model.bean.game;

public class GameDataCardlist {
    private String cardcontent;
    private String cardname;
    private String cardid;
    /**
     * Stored as text, so a value like 12 must be parsed before any arithmetic.
     */
    private String cardcountget;
    private String expiry;
    private String cardcountall;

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

    public String getCardcountget() {
        return cardcountget;
    }

    public void setCardcountget(String cardcountget) {
        this.cardcountget = cardcountget;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getCardcountall() {
        return cardcountall;
    }

    public void setCardcountall(String cardcountall) {
        this.cardcountall = cardcountall;
    }
}
