/*
 * Holds one card in a detail list as seven String fields, with getters, setters and a toString
 * that prints every field in declaration order. It has the same fields as GameDataCardlist plus
 * icon. All fields start as null, and the two counts are text, so arithmetic on them needs parsing
 * first.
 */
package com.meltevo.gift.model.bean.giftdetail;

public class GiftDetailDataCardlist {
    private String cardcontent;
    private String cardname;
    private String cardid;
    private String cardcountget;
    private String expiry;
    private String cardcountall;
    /**
     * This is the only field that GameDataCardlist does not have, and it stays null until setIcon
     * is called.
     */
    private String icon;

    @Override
    public String toString() {
        // Wraps each value in single quotes, so an unset icon prints as icon='null'.
        return "GiftDetailDataCardlist{" +
                "cardcontent='" + cardcontent + '\'' +
                ", cardname='" + cardname + '\'' +
                ", cardid='" + cardid + '\'' +
                ", cardcountget='" + cardcountget + '\'' +
                ", expiry='" + expiry + '\'' +
                ", cardcountall='" + cardcountall + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
