/*
 * Callbacks a presenter uses to hand results to its screen: the outcome of cancelling an
 * attention, a changed list of game entries, the attention list and the card box items.
 */
package com.meltevo.gift.presenter;

import com.meltevo.gift.model.bean.Gift.GiftDataRecom_game;
import com.meltevo.gift.model.bean.attention.AttentionData;
import com.meltevo.gift.model.bean.savecardbox.BoxData;
import com.meltevo.gift.view.ICommonView;

import java.util.ArrayList;

public interface UserView extends ICommonView{
    void cancelAttention(boolean changed);
    void setChanged(ArrayList<GiftDataRecom_game> changed);
    void onAttentionListOK(AttentionData attentionData);
    void onCardBoxOK(ArrayList<BoxData> boxData);
}
