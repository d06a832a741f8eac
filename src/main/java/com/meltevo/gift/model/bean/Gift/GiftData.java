/*
 * Holds four independent lists of gift-related beans, one per element type, each exposed through a
 * plain getter and setter pair. Every list stays null until its setter runs. The getters return
 * the very list that was stored, so changes made through a returned list are seen by every holder
 * of this object.
 */
package com.meltevo.gift.model.bean.Gift;

import java.util.ArrayList;

public class GiftData {
    private ArrayList<GiftDatapic> plus_pic;
    private ArrayList<GiftDataCardlist> cardlist;
    private ArrayList<GiftDataCard_ranking> card_ranking;
    private ArrayList<GiftDataRecom_game> recom_game;

    public ArrayList<GiftDatapic> getPlus_pic() {
        return plus_pic;
    }

    public void setPlus_pic(ArrayList<GiftDatapic> plus_pic) {
        this.plus_pic = plus_pic;
    }

    public ArrayList<GiftDataCardlist> getCardlist() {
        return cardlist;
    }

    public void setCardlist(ArrayList<GiftDataCardlist> cardlist) {
        this.cardlist = cardlist;
    }

    public ArrayList<GiftDataCard_ranking> getCard_ranking() {
        return card_ranking;
    }

    public void setCard_ranking(ArrayList<GiftDataCard_ranking> card_ranking) {
        this.card_ranking = card_ranking;
    }

    public ArrayList<GiftDataRecom_game> getRecom_game() {
        return recom_game;
    }

    public void setRecom_game(ArrayList<GiftDataRecom_game> recom_game) {
        this.recom_game = recom_game;
    }


}
