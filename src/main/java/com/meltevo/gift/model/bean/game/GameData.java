/*
 * Pairs a list of GameDataCardlist entries with one GameDataGameinfo, with getters, setters and a
 * toString. Both fields stay null until they are set.
 */
package com.meltevo.gift.model.bean.game;

import java.util.ArrayList;

public class GameData {
    private ArrayList<GameDataCardlist> cardlist;
    private GameDataGameinfo gameinfo;

    public ArrayList<GameDataCardlist> getCardlist() {
        return cardlist;
    }

    public void setCardlist(ArrayList<GameDataCardlist> cardlist) {
        this.cardlist = cardlist;
    }

    public GameDataGameinfo getGameinfo() {
        return gameinfo;
    }

    public void setGameinfo(GameDataGameinfo gameinfo) {
        this.gameinfo = gameinfo;
    }

    @Override
    public String toString() {
        // GameDataCardlist does not override toString, so each card entry prints as its class name
        // and hash code.
        return "GameData{" +
                "cardlist=" + cardlist +
                ", gameinfo=" + gameinfo +
                '}';
    }
}
