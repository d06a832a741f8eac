/*
 * Wraps a single list of GiftDataRecom_game entries, the same element type that GiftData carries,
 * with a getter, a setter and a toString.
 */
package com.meltevo.gift.model.bean.Gift;

import java.util.ArrayList;

public class GiftRecommendData {
    private ArrayList<GiftDataRecom_game> recom_game;


    @Override
    public String toString() {
        // Prints recom_game=null until the setter has run.
        return "GiftRecommendData{" +
                "recom_game=" + recom_game +
                '}';
    }

    public ArrayList<GiftDataRecom_game> getRecom_game() {
        return recom_game;
    }

    public void setRecom_game(ArrayList<GiftDataRecom_game> recom_game) {
        this.recom_game = recom_game;
    }


}
