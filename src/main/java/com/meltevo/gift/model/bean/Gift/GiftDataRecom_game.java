/*
 * Plain data object for one recommended game, filled from JSON by field name. card_count stays a
 * string, so a caller that wants a number must parse it and handle a null or non-numeric value.
 */
package com.meltevo.gift.model.bean.Gift;

/**
 * One recommended game; card_count is the number of its gift kinds.
 */
public class GiftDataRecom_game {
    private String gameid;
    private String gamename;
    private String gameicon;
    /**
     * Kept as the text the reply sends, for example "12". Nothing here checks that it is numeric.
     */
    private String card_count;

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

    public String getCard_count() {
        return card_count;
    }

    public void setCard_count(String card_count) {
        this.card_count = card_count;
    }

    @Override
    public String toString() {
        return "GiftDataRecom_game{" +
                "gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", card_count='" + card_count + '\'' +
                '}';
    }
}
