/*
 * Retrofit endpoints for following games and managing saved gift cards. Each call posts one form
 * field "data" to "MelteVoGift" and returns an RxJava 1 Observable of a BaseBean. Following, the
 * follow check and card deletion type their payload as Object. Only the card box, card update and
 * attention list declare a concrete payload.
 */
package com.meltevo.gift.service;

import com.meltevo.gift.model.bean.BaseBean;
import com.meltevo.gift.model.bean.GiftUpdate;
import com.meltevo.gift.model.bean.attention.AttentionData;
import com.meltevo.gift.model.bean.savecardbox.BoxData;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UserService {

    //关注和取消关注
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<Object>> attention(@Field(value = "data")String data);

    //是否已经关注
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<Object>> is_attention(@Field(value = "data")String data);

    //缓存礼包列表
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<BoxData[]>> getCardBox(@Field(value = "data")String data);

    //删除缓存礼包
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<Object>> deleteCard(@Field(value = "data")String data);

    //更新缓存礼包
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<ArrayList<GiftUpdate>>> updateCard(@Field(value = "data")String data);

    //关注列表
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<AttentionData>> getAttentionList(@Field(value = "data")String data);
}
