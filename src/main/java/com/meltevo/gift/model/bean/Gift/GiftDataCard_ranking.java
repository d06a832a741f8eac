/*
 * Plain data object for one ranked card, holding ids, names and the game's icon as strings. Gson
 * fills it by field name, so each field name must match the reply's key.
 */
package com.meltevo.gift.model.bean.Gift;

/**
 * One entry of the home page's top-three card ranking.
 */
public class GiftDataCard_ranking {
    private String cardid;
    private String cardname;
    private String gamename;
    private String gameicon;

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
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

    /**
     * Prints every field even when it is null, in which case it shows as 'null'.
     */
    @Override
    public String toString() {
        return "GiftDataCard_ranking{" +
                "cardid='" + cardid + '\'' +
                ", cardname='" + cardname + '\'' +
                ", gamename='" + gamename + '\'' +
                ", gameicon='" + gameicon + '\'' +
                '}';
    }
}
