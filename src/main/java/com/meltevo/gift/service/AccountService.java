/*
 * Retrofit endpoints for account operations, returning RxJava 1 Observables. Every method posts
 * one form-encoded field named "data" to the same relative path "MelteVoGift". The path is
 * identical throughout, so the server can tell requests apart only by what the caller puts in that
 * string. Some responses come back as bare BindPhone beans, while others are wrapped in BaseBean
 * around their payload type.
 */
package com.meltevo.gift.service;

import com.meltevo.gift.model.bean.BaseBean;
import com.meltevo.gift.model.bean.BindPhone;
import com.meltevo.gift.model.bean.UserBean;
import com.meltevo.gift.model.bean.register.RegBeanData;
import com.meltevo.gift.model.bean.share.ShareData;
import com.meltevo.gift.model.bean.update.UpDateData;
import com.meltevo.gift.model.bean.user.UserData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AccountService {

    //验证码
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BindPhone> getCodeBean(@Field(value = "data")String data);

    //手机注册
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BindPhone> getPwdBean(@Field(value = "data")String data);

    //手机登录
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<UserBean>> getLogBean(@Field(value = "data")String data);

    //个人信息、游戏数量、
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<UserData>> getUserBean(@Field(value = "data")String data);

    //注册页面  游戏列表
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<RegBeanData>> getRegBean(@Field(value = "data")String data);

    //找回密码
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BindPhone> getChangePwdBean(@Field(value = "data")String data);

    //升级
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<UpDateData>> getUpdateInfo(@Field(value = "data")String data);

    //微信绑定手机
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BindPhone> getLbindPhoneBean(@Field(value = "data")String data);

    /**
     * The response is typed as BaseBean<ShareData>. Because all methods share one path, renaming
     * this method or changing the annotations alters nothing on the wire unless the data string
     * changes too.
     */
    @FormUrlEncoded
    @POST("MelteVoGift")
    Observable<BaseBean<ShareData>> getShareInfo(@Field(value = "data")String data);//分享选项
}
