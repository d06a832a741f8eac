/*
 * Plain data object for a followed game, filled from JSON by field name. SearchData extends it, so
 * renaming a field here changes the mapping of both replies.
 */
package com.meltevo.gift.model.bean;

/**
 * One followed game with today's and total gift counts (concerngame).
 */
public class GiftUpdate {
    private String gameid;
    private String gamename;
    private String gameicon;
    /**
     * The counts arrive and stay as strings. Parsing them, and handling null or non-numeric text,
     * is left to the reader.
     */
    private String today_num;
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

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getToday_num() {
        return today_num;
    }

    public void setToday_num(String today_num) {
        this.today_num = today_num;
    }

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

    /**
     * getClass().getSimpleName() makes a SearchData print as SearchData rather than GiftUpdate.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", today_num='" + today_num + '\'' +
                ", all_num='" + all_num + '\'' +
                '}';
    }
}
