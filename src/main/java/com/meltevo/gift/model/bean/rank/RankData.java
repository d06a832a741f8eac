/*
 * Holds one entry of a gift-card ranking as plain string fields with getters and setters. Each
 * entry ties a game (id, name, icon) to one of its gift cards (id, name, expiry) and its claim
 * counts. It declares no constructor, so only the implicit no-argument one exists, and every field
 * stays null until a setter or a deserializer fills it.
 */
package com.meltevo.gift.model.bean.rank;

public class RankData {

	/**
	 * gameid	string	游戏id
	 * gamename	string	游戏名
	 * cardname	string	礼包名
	 * cardid	string	礼包id
	 * today_num	string	今日领取人数
	 * expiry	string	过期时间
	 * stars	string	几星
	 * gameicon	string	游戏图标
	 * all_num	string	累计已领
	 */

    private String gameid;
    private String gamename;
    private String cardname;
    private String cardid;
    /**
     * Counts and ratings such as today_num, stars and all_num are kept as text. Any caller that
     * sorts or compares them must parse them first and cope with null or non-numeric values.
     */
    private String today_num;
    private String expiry;
    private String stars;
    private String gameicon;
    private String all_num;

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

    public String getToday_num() {
        return today_num;
    }

    public void setToday_num(String today_num) {
        this.today_num = today_num;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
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

    @Override
    public String toString() {
        // Prints every field, and a field that was never set shows as the word null inside its
        // quotes.
        return "RankData{" +
                "gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", cardname='" + cardname + '\'' +
                ", cardid='" + cardid + '\'' +
                ", today_num='" + today_num + '\'' +
                ", expiry='" + expiry + '\'' +
                ", stars='" + stars + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", all_num='" + all_num + '\'' +
                '}';
    }
}
