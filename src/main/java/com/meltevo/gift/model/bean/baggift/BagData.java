/*
 * Holds one bag entry: String fields, a String array of card names, and an int date that
 * CopareBagData uses as its primary sort key. The count fields today_num and all_num are Strings,
 * so any arithmetic on them needs parsing first. Some fields are declared after toString, which
 * Java allows, so the full field set is split around that method.
 */
package com.meltevo.gift.model.bean.baggift;

import java.util.Arrays;

public class BagData {
    private String gameid;
    private String[] cardnamelist;
    private String gamename;
    private String cardname;
    private String addtime;

    @Override
    public String toString() {
        // The cardnamelist array is printed under the label server, and Arrays.toString gives null
        // when the array is unset.
        return "BagData{" +
                "gameid='" + gameid + '\'' +
                ", server=" + Arrays.toString(cardnamelist) +
                ", gamename='" + gamename + '\'' +
                ", cardname='" + cardname + '\'' +
                ", addtime='" + addtime + '\'' +
                ", today_num='" + today_num + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", all_num='" + all_num + '\'' +
                '}';
    }

    private String today_num;
    private String gameicon;
    private String all_num;
    /**
     * Defaults to 0. CopareBagData orders ascending by this value first, so entries with equal
     * dates fall back to comparing gameid and then gamename.
     */
    private int date ;//按先后排序

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String[] getCardnamelist() {
        return cardnamelist;
    }

    public void setCardnamelist(String[] cardnamelist) {
        this.cardnamelist = cardnamelist;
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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getToday_num() {
        return today_num;
    }

    public void setToday_num(String today_num) {
        this.today_num = today_num;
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
