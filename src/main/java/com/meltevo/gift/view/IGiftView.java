/*
 * Gift home view contract: list setters for hot and changed recommended games, hot gift cards and
 * the gift ranking, plus callbacks for a GiftUpdate list and for search results. Every implementer
 * also gets onSuccess and onFailure from ICommonView.
 */
package com.meltevo.gift.view;

import com.meltevo.gift.model.bean.Gift.GiftDataCard_ranking;
import com.meltevo.gift.model.bean.Gift.GiftDataCardlist;
import com.meltevo.gift.model.bean.Gift.GiftDataRecom_game;
import com.meltevo.gift.model.bean.GiftUpdate;
import com.meltevo.gift.model.bean.search.SearchData;

import java.util.ArrayList;

public interface IGiftView extends ICommonView{

    void    setHotInvited(ArrayList<GiftDataRecom_game>giftDataRecom_games);
    void    setHotGift(ArrayList<GiftDataCardlist>giftDataCardlists);
    void    setChanged(ArrayList<GiftDataRecom_game>giftDataRecom_games);
    void    setGifRank(ArrayList<GiftDataCard_ranking>giftDataCard_rankings);
    /**
     * Takes GiftUpdate items.
     */
    void    onAttaintionSucceed(ArrayList<GiftUpdate>giftUpdates);
    void onSearchSucceed(ArrayList<SearchData>data);
}
