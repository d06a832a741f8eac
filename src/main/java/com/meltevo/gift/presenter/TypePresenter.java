/*
 * Fetches the full game category list from the gift API and hands it to an ITypeView. getTypeData
 * first builds a sorted parameter map and adds a signature computed over the entries already in
 * it. It then encodes the whole map into one string and sends it through the gift Retrofit
 * service. The RxJava callbacks report to the view held by BasePresenter on the Android main
 * thread. A successful response reaches the view twice: first as a string through onSuccess, then
 * as a list through setData.
 */
package com.meltevo.gift.presenter;

import com.meltevo.gift.model.bean.BaseBean;
import com.meltevo.gift.model.bean.type.TypeBeanData;
import com.meltevo.gift.net.ApiService;
import com.meltevo.gift.net.utils.AppUtils;
import com.meltevo.gift.net.utils.Des;
import com.meltevo.gift.service.GiftService;
import com.meltevo.gift.util.ArrayListUtils;
import com.meltevo.gift.view.ITypeView;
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

/**
 * 获得分类数据
 */
public class TypePresenter extends BasePresenter<ITypeView> {
    public void getTypeData() {

        // A TreeMap keeps its keys in sorted order, so the signature helper and the string
        // conversion always see the entries in the same alphabetical order, whatever order they
        // were put in.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamelistalltype");
        params.put("tgid", AppUtils.getTgid());
        // 用于签名
        params.put("sign", AppUtils.getSignKey(params));

        Logger.e("params:" + params);
        // 加密参数
        Map<String, String> p = new TreeMap<>();
        p.put("data", Des.encode(AppUtils.MapToString(params)));

        Retrofit retrofit = ApiService.Creator.newApiService_gift();
        GiftService service = retrofit.create(GiftService.class);
        // Only the encoded string stored under "data" is sent. observeOn the main thread means
        // onNext and onError run where the view may be touched.
        service.getTypeData(p.get("data"))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(giftBean -> Logger.e("doOnNext"))
                .doOnCompleted(() -> Logger.e("doOnCompleted"))
                .subscribe(new Subscriber<BaseBean<TypeBeanData[]>>() {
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
                    public void onNext(BaseBean<TypeBeanData[]> giftBean) {
                        Logger.e(String.valueOf(giftBean.getData()));
                        if (giftBean.isOK()) {
                            ArrayList<TypeBeanData> gifts = ArrayListUtils.arrayToList(giftBean.getData());
                            mView.onSuccess(giftBean.toString());
                            mView.setData(gifts);
                        } else {
                            // A non-OK response is reported only as a toast. The view gets neither
                            // onFailure nor setData, so it keeps whatever it showed before.
                            UIHelper.showToast(giftBean.getMsg());
                        }
                    }
                });
    }
}
