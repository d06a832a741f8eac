/*
 * Loads the bag of grabbed gift cards for one date bucket and hands them to an IBagView. bagGift
 * builds a sorted, signed parameter map and encodes the whole map into a single data string. It
 * then calls GiftService.getBagData through a freshly created Retrofit instance. On the main
 * thread, it routes the result to one of the view's four list setters, chosen by type.
 */
package com.meltevo.gift.presenter;

import com.meltevo.gift.model.bean.BaseBean;
import com.meltevo.gift.model.bean.baggift.BagData;
import com.meltevo.gift.net.ApiService;
import com.meltevo.gift.net.utils.AppUtils;
import com.meltevo.gift.net.utils.Des;
import com.meltevo.gift.service.GiftService;
import com.meltevo.gift.util.ArrayListUtils;
import com.meltevo.gift.view.IBagView;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 背包
 */

public class BagGiftPresenter extends BasePresenter<IBagView> {
    /**
     * date_type: 1 今天 2 昨天 3 更早 4 已失效
     */
    public void bagGift(final int type) {


        // TreeMap keeps keys in sorted order, so signing and MapToString see api, date_type and
        // tgid in the same order whatever the insertion order.
        final Map<String, String> map = new TreeMap<>();

        map.put("api", "grabcard");
        map.put("date_type", type + "");
        map.put("tgid", AppUtils.getTgid());


        // getSignKey runs before put, so the signature covers only the three parameters above, not
        // sign itself.
        map.put("sign", AppUtils.getSignKey(map));
        Logger.e("params:" + map);

        Map<String, String> params = new TreeMap<>();
        params.put("data", Des.encode(AppUtils.MapToString(map)));

        Retrofit retrofit = ApiService.Creator.newApiService_gift();

        GiftService giftService = retrofit.create(GiftService.class);

        Observable<BaseBean<BagData[]>> call = giftService.getBagData(params.get("data"));

        // The io scheduler, the subscribeOn closest to the source, runs the request. observeOn
        // sends every callback to the main thread, so the view can update widgets.
        call.subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseBean -> Logger.e("doOnNext"))
                .doOnCompleted(() -> Logger.e("doOnCompleted"))
                .subscribe(new Subscriber<BaseBean<BagData[]>>() {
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
                    public void onNext(BaseBean<BagData[]> baseBean) {
                        Logger.e(baseBean.toString());
                        // Called for every response, even when isOK is false, so a rejected
                        // request makes the view hear onSuccess and then onFailure.
                        mView.onSuccess(new Object());
                        if (baseBean.isOK()) {
                            if (baseBean.getData() == null) {
                                Logger.e(type + "type 没有礼包数据了...");
                                mView.onNone();
                            } else {
                                ArrayList<BagData> bagDataList = ArrayListUtils.arrayToList(baseBean.getData());
                                Logger.e(type + "type 礼包数据了..." + bagDataList.toString());

                                // For example, type 2 with three cards calls only setYesterday,
                                // with a three-item list. Any type outside 1 to 4 builds the list
                                // but calls no setter.
                                if (type == 1) {
                                    mView.setToday(bagDataList);
                                } else if (type == 2) {
                                    mView.setYesterday(bagDataList);
                                } else if (type == 3) {
                                    mView.setOldDay(bagDataList);
                                } else if (type == 4) {
                                    mView.setGone(bagDataList);
                                }
                            }

                        } else {
                            UIHelper.showToast(baseBean.getMsg());
                            mView.onFailure(baseBean.getMsg());
                        }

                    }


                });


    }
}
