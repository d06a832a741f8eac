/*
 * Loads one page of games for a category. It builds a signed parameter map, encodes it and sends
 * it through GiftService, then turns the returned data into an ArrayList for the view. Results
 * arrive on the main thread, where success calls onSuccess and then setData, and failure both
 * toasts and calls onFailure with the server message.
 */
package com.meltevo.gift.presenter;

import com.meltevo.gift.model.bean.typeid.OneType;
import com.meltevo.gift.model.bean.typeid.OneTypeData;
import com.meltevo.gift.net.ApiService;
import com.meltevo.gift.net.utils.AppUtils;
import com.meltevo.gift.net.utils.Des;
import com.meltevo.gift.service.GiftService;
import com.meltevo.gift.util.ArrayListUtils;
import com.meltevo.gift.view.TypeGiftView;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Retrofit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TypeGiftPresenter extends BasePresenter<TypeGiftView> {
    /**
     * 游戏分类
     */
    public void getGamesByTypeId(String type,int page) {
        //1.初始化数据
        Map<String, String> params = new TreeMap<>();
        // Keys sort as api, page, tgid, type when the sign is computed, so the sign does not
        // depend on the order of these put calls.
        params.put("api", "gamelistbytype");
        params.put("type", type);
        // The page number is sent as text, so page 2 becomes the string "2".
        params.put("page",page+"");
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        //2.加密
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        //3.创建retrofit
        Retrofit retrofit = ApiService.Creator.newApiService_gift();
        //5.创建传入数据的对应接口
        GiftService giftService = retrofit.create(GiftService.class);

        // The request runs on the io scheduler chosen by the subscribeOn nearest the source;
        // callbacks are observed on the main thread.
        giftService.getTypeIdData(map.get("data"))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<OneType>() {
                    @Override
                    public void call(OneType result) {
                        Logger.e("doOnNext");
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Logger.e("doOnCompleted");
                    }
                })
                .subscribe(new Subscriber<OneType>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.e(e.getMessage());
                        mView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(OneType giftBean) {
                        // The data is logged before the OK check, so failed responses are logged
                        // too.
                        Logger.e(String.valueOf(giftBean.getData()));
                        if (giftBean.isOK()) {
                            // ArrayListUtils.arrayToList converts the returned data into the
                            // ArrayList that setData takes; onSuccess gets the response text
                            // first, then setData gets the list.
                            ArrayList<OneTypeData> list = ArrayListUtils.arrayToList(giftBean.getData());
                            mView.onSuccess(giftBean.toString());
                            mView.setData(list);
                        } else {
                            // Unlike the account screens, a failed response here both shows the
                            // server message and tells the view through onFailure.
                            UIHelper.showToast(giftBean.getMsg());
                            mView.onFailure(giftBean.getMsg());
                        }
                    }
                });
    }



}
