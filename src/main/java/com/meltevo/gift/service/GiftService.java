/*
 * Retrofit endpoints for gift, game, rank, type and search content, returned as RxJava 1
 * Observables. Like the other service interfaces, each call posts a single form field "data" to
 * "MelteVoGift", so only the contents of that string choose what the server answers. Most
 * responses are BaseBean envelopes. Their payloads range from single beans to arrays and, for
 * search, an ArrayList. The payload type declared here decides how the response body is bound, so
 * it must match the server's JSON shape.
 */
package com.meltevo.gift.service;

import com.meltevo.gift.model.bean.BaseBean;
import com.meltevo.gift.model.bean.Gift.GiftData;
import com.meltevo.gift.model.bean.Gift.GiftDataCardlist;
import com.meltevo.gift.model.bean.Gift.GiftDataRecom_game;
import com.meltevo.gift.model.bean.baggift.BagData;
import com.meltevo.gift.model.bean.game.GameData;
import com.meltevo.gift.model.bean.giftdetail.GiftDetailData;
import com.meltevo.gift.model.bean.rank.RankData;
import com.meltevo.gift.model.bean.search.SearchData;
import com.meltevo.gift.model.bean.type.TypeBeanData;
import com.meltevo.gift.model.bean.typeid.OneType;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GiftService {

    //首页顶部数据
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<GiftData>> getMainData(@Field(value = "data")String data);

    //首页底部数据
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<GiftDataRecom_game[]>> getMainBottomData(@Field(value = "data")String data);

    /**
     * This one result is declared as OneType itself rather than wrapped in BaseBean, so its
     * envelope fields have to be part of OneType.
     */
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<OneType> getTypeIdData(@Field(value = "data")String data);


    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<GameData>> getGameIdData(@Field(value = "data")String data);

    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<GiftDetailData>> getGiftDetailData(@Field(value = "data")String data);

    /**
     * The payload is declared as a plain String. The gift key arrives as text, not as an object.
     */
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<String>> getGiftKeyData(@Field(value = "data")String data);

    /**
     * Array payloads here and in the next three methods arrive as Java arrays; callers needing a
     * List must convert them themselves.
     */
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<GiftDataCardlist[]>> getHotMoreData(@Field(value = "data")String data);

    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<BagData[]>> getBagData(@Field(value = "data")String data);

    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<RankData[]>> getRankData(@Field(value = "data")String data);

    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<TypeBeanData[]>> getTypeData(@Field(value = "data")String data);

    /**
     * Unlike the array-typed methods above, search results are declared as an ArrayList inside the
     * envelope.
     */
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<ArrayList<SearchData>>> getSearchData(@Field(value = "data")String data);
}
