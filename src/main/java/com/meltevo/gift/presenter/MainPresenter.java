/*
 * Builds the home screen's gift requests and hands the results to an IGiftView that the base
 * presenter holds as mView. Every public method follows the same path: it puts the api name and
 * its arguments into a sorted map, then adds the tgid and a sign derived from those entries. The
 * map is flattened with AppUtils.MapToString, encrypted with Des.encode, and sent as the single
 * data argument of a Retrofit service call. Replies arrive on the Android main thread, where the
 * subscriber checks isOK before feeding the view, and transport errors go to mView.onFailure.
 */
package com.meltevo.gift.presenter;

import com.meltevo.gift.model.bean.BaseBean;
import com.meltevo.gift.model.bean.Gift.GiftData;
import com.meltevo.gift.model.bean.Gift.GiftDataCardlist;
import com.meltevo.gift.model.bean.Gift.GiftDataRecom_game;
import com.meltevo.gift.model.bean.GiftUpdate;
import com.meltevo.gift.model.bean.search.SearchData;
import com.meltevo.gift.net.ApiService;
import com.meltevo.gift.net.utils.AppUtils;
import com.meltevo.gift.net.utils.Des;
import com.meltevo.gift.service.GiftService;
import com.meltevo.gift.service.UserService;
import com.meltevo.gift.util.ArrayListUtils;
import com.meltevo.gift.view.IGiftView;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Retrofit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter extends BasePresenter<IGiftView> {

    private Object changeData;

    /**
     * Loads the whole home page in one request. On success the view gets the full GiftData first,
     * then its card list, recommended games and card ranking through separate setters.
     */
    public void getMainPageData() {
        // A TreeMap keeps the keys in alphabetical order, so the string that is signed and
        // encrypted comes out the same for the same entries whatever order they were put in.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "cardindex");

        params.put("tgid", AppUtils.getTgid());
        // The sign is computed from the entries present at this point, api and tgid, and is added
        // afterwards, so it never covers itself.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);


        Map<String, String> map = new TreeMap<>();
        // Only the encrypted string is sent; this map just holds it and is read back under the
        // same key on the service call.
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        Retrofit retrofit = ApiService.Creator.newApiService_gift();
        GiftService service = retrofit.create(GiftService.class);
        // The request runs on the io scheduler and observeOn moves callbacks to the main thread,
        // so the subscriber can update the view directly. The doOnNext and doOnCompleted steps
        // only log.
        service.getMainData(map.get("data")).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(giftDataBaseBean -> Logger.e("doOnNext"))
            .doOnCompleted(() -> Logger.e("doOnCompleted"))
            .subscribe(new Subscriber<BaseBean<GiftData>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    Logger.e(e.getMessage());
                    // A network or parsing failure reaches the view with the exception message,
                    // which can be null.
                    mView.onFailure(e.getMessage());
                }

                @Override
                public void onNext(BaseBean<GiftData> giftBean) {
                    Logger.e(giftBean.toString());
                    // A reply that parses but is not OK shows the server message as a toast and
                    // does not call onFailure, so the view gets no failure callback in that case.
                    if (giftBean.isOK()) {
                        mView.onSuccess(giftBean.getData());
                        mView.setHotGift(giftBean.getData().getCardlist());
                        mView.setHotInvited(giftBean.getData().getRecom_game());
                        mView.setGifRank(giftBean.getData().getCard_ranking());
                    } else {
                        UIHelper.showToast(giftBean.getMsg());
                    }
                }
            });
    }

    /**
     * Fetches updates for the games the user follows, through the user service rather than the
     * gift service. The username and token are added to the signed parameters.
     */
    public void getAttaintionUpdata(String username,String token) {
        Map<String, String> params = new TreeMap<>();
        params.put("username", username);
        try {
            // The token is URL-encoded before signing, so the sign and the encrypted payload both
            // carry the encoded form. If encoding throws, the token key is left out and the
            // request is still sent.
            params.put("token", URLEncoder.encode(token,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("api", "concerngame");

        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        // only the keys are logged so the token stays out of the log
        Logger.e("params:" + params.keySet());


        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        Retrofit retrofit = ApiService.Creator.newApiService_user();
        UserService service = retrofit.create(UserService.class);
        service.updateCard(map.get("data")).subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(giftDataBaseBean -> Logger.e("doOnNext"))
            .doOnCompleted(() -> Logger.e("doOnCompleted"))
            .subscribe(new Subscriber<BaseBean<ArrayList<GiftUpdate>>>() {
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
                public void onNext(BaseBean<ArrayList<GiftUpdate>> giftBean) {
                    Logger.e(giftBean.toString());
                    if (giftBean.isOK()) {
                        ArrayList<GiftUpdate> data = giftBean.getData();
                        // A null or empty list is dropped without any callback, so the view only
                        // hears about follow updates when there is at least one.
                        if(data != null && data.size()>0){
                            mView.onAttaintionSucceed(data);

                        }
                    } else {
                        UIHelper.showToast(giftBean.getMsg());
                    }
                }
            });
    }

    /**
     * Requests one page of recommended games. The page number is sent as a decimal string, so page
     * 2 becomes "2".
     */
    public void getChangeData(int page) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "recommendlist");
        params.put("page", page + "");

        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);


        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        Retrofit retrofit = ApiService.Creator.newApiService_gift();
        GiftService service = retrofit.create(GiftService.class);
        service.getMainBottomData(map.get("data")).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(giftRecommendDataBaseBean -> Logger.e("doOnNext"))
            .doOnCompleted(() -> Logger.e("doOnCompleted"))
            .subscribe(new Subscriber<BaseBean<GiftDataRecom_game[]>>() {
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
                public void onNext(BaseBean<GiftDataRecom_game[]> giftBean) {
                    Logger.e(String.valueOf(giftBean.getData()));
                    if (giftBean.isOK()) {
                        // The server sends an array, which is turned into an ArrayList before it
                        // reaches the view.
                        ArrayList<GiftDataRecom_game> gifts = ArrayListUtils.arrayToList(giftBean.getData());
                        // onSuccess receives the bean's text form here, not the data; the parsed
                        // list goes to setChanged.
                        mView.onSuccess(giftBean.toString());
                        mView.setChanged(gifts);
                    } else {
                        // Unlike the home page call, a refused reply reaches the view through
                        // onFailure as well as a toast.
                        mView.onFailure(giftBean.getMsg());
                        UIHelper.showToast(giftBean.getMsg());
                    }
                }
            });
    }

    /**
     * Searches games by keyword and passes the result list to onSearchSucceed. A refused reply
     * gives both a toast and onFailure.
     */
    public void search(String word) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamesearch");
        try {
            // The word is URL-encoded before it is signed and encrypted, so "a b" is sent as
            // "a+b". If encoding throws, the word is omitted and the search goes out without it.
            params.put("word", URLEncoder.encode(word, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

       params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);


        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        Retrofit retrofit = ApiService.Creator.newApiService_gift();
        GiftService service = retrofit.create(GiftService.class);
        service.getSearchData(map.get("data")).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(giftRecommendDataBaseBean -> Logger.e("doOnNext"))
            .doOnCompleted(() -> Logger.e("doOnCompleted"))
            .subscribe(new Subscriber<BaseBean<ArrayList<SearchData>>>() {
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
                public void onNext(BaseBean<ArrayList<SearchData>> bean) {
                    Logger.e(bean.toString());
                    if (bean.isOK()) {
                        mView.onSearchSucceed(bean.getData());
                    } else {
                        UIHelper.showToast(bean.getMsg());
                        mView.onFailure(bean.getMsg());
                    }
                }
            });
    }

    /**
     * Fetches one page of recommended gift cards and passes it to setHotGift, the same setter
     * getMainPageData uses for its card list.
     */
    public void getHotGameGift(int page) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "recommendcard");
        params.put("page", page + "");

        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);


        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        Retrofit retrofit = ApiService.Creator.newApiService_gift();
        GiftService service = retrofit.create(GiftService.class);
        service.getHotMoreData(map.get("data")).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(giftDataBaseBean -> Logger.e("doOnNext"))
            .doOnCompleted(() -> Logger.e("doOnCompleted"))
            .subscribe(new Subscriber<BaseBean<GiftDataCardlist[]>>() {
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
                public void onNext(BaseBean<GiftDataCardlist[]> giftBean) {
                    Logger.e(giftBean.toString());
                    if (giftBean.isOK()) {
                        // The card array is converted to an ArrayList before it reaches
                        // setHotGift.
                        ArrayList<GiftDataCardlist> list = ArrayListUtils.arrayToList(giftBean.getData());
                        mView.setHotGift(list);
                    } else {
                        mView.onFailure(giftBean.getMsg());
                        UIHelper.showToast(giftBean.getMsg());
                    }
                }
            });
    }

}
