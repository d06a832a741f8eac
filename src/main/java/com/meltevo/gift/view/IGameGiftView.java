/*
 * Extends the follow callbacks with setters for game data, a cdkey string and gift detail data.
 */
package com.meltevo.gift.view;

import com.meltevo.gift.model.bean.game.GameData;
import com.meltevo.gift.model.bean.giftdetail.GiftDetailData;

public interface IGameGiftView extends IAttentionView {

    void setData(GameData data);

    void setCdkey(String cdkey);

    void setDetail(GiftDetailData giftDetailData);




}
