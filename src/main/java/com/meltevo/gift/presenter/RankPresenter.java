/*
 * Loads one ranking list from the gift service and routes it to one of four view setters. getRank
 * signs and encrypts its parameters the same way as the other presenters in this package. A sorted
 * map of api, sort and tgid gets a sign, is flattened, passed through Des.encode and sent as the
 * single data argument. The reply arrives on the main thread. The sortid given by the caller, not
 * anything in the reply, decides which of setData1 to setData4 receives the list.
 */
package com.meltevo.gift.presenter;

import com.meltevo.gift.model.bean.BaseBean;
import com.meltevo.gift.model.bean.rank.RankData;
import com.meltevo.gift.net.ApiService;
import com.meltevo.gift.net.utils.AppUtils;
import com.meltevo.gift.net.utils.Des;
import com.meltevo.gift.service.GiftService;
import com.meltevo.gift.util.ArrayListUtils;
import com.meltevo.gift.view.IRankView;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Retrofit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankPresenter extends BasePresenter<IRankView> {


    /**
     * sort is sent to the server to pick the ranking. sortid never leaves the device; the
     * subscriber captures it only to choose the target setter.
     */
    public void getRank(final String sort,final int sortid) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "rankinglist");
        params.put("sort", sort);
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        Map<String, String> map = new TreeMap<>();

        map.put("data", Des.encode(AppUtils.MapToString(params)));

        Retrofit retrofit = ApiService.Creator.newApiService_gift();
        GiftService service = retrofit.create(GiftService.class);
        service.getRankData(map.get("data")).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(giftRecommendDataBaseBean -> Logger.e("doOnNext"))
            .doOnCompleted(() -> Logger.e("doOnCompleted"))
            .subscribe(new Subscriber<BaseBean<RankData[]>>() {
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
                public void onNext(BaseBean<RankData[]> giftBean) {
                    // The null check comes before isOK, so a reply with no data is only logged,
                    // even when it is a refusal whose message would otherwise be shown as a toast.
                    if (giftBean.getData() != null) {
                        Logger.e(giftBean.getData().toString());
                        ArrayList<RankData> gifts = ArrayListUtils.arrayToList(giftBean.getData());
                        if (giftBean.isOK()) {
                            mView.onSuccess(giftBean.toString());
                            // For example, getRank with sortid 3 hands the list to setData3. A
                            // sortid outside 1 to 4 still calls onSuccess but fills no list.
                            if(sortid == 1){
                                mView.setData1(gifts);
                            }else if(sortid == 2){
                                mView.setData2(gifts);
                            }else if(sortid == 3){
                                mView.setData3(gifts);
                            }else if(sortid == 4){
                                mView.setData4(gifts);
                            }

                        } else {
                            UIHelper.showToast(giftBean.getMsg());
                        }
                    }else{
                        Logger.e("rank data is null");
                    }
                }
            });
    }


}
