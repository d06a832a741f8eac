/*
 * Fetches game details, gift-card details, a card key, share info and the follow state of a game
 * for an IGameGiftView. Every public method follows one pattern: build a sorted parameter map, add
 * a sign computed over it, DES-encode the joined map into a single data string, and call a
 * Retrofit service built fresh for that call. The reply arrives as a BaseBean. When isOK() is true
 * the presenter forwards the payload to a view setter; otherwise it reports getMsg() through
 * onFailure. Transport errors always end in mView.onFailure with the exception message.
 */
package com.meltevo.gift.presenter;

import com.meltevo.gift.ConstantFlag;
import com.meltevo.gift.model.bean.BaseBean;
import com.meltevo.gift.model.bean.game.GameData;
import com.meltevo.gift.model.bean.giftdetail.GiftDetailData;
import com.meltevo.gift.model.bean.register.RegBeanData;
import com.meltevo.gift.model.bean.share.ShareData;
import com.meltevo.gift.net.ApiService;
import com.meltevo.gift.net.utils.AppUtils;
import com.meltevo.gift.net.utils.Des;
import com.meltevo.gift.service.AccountService;
import com.meltevo.gift.service.GiftService;
import com.meltevo.gift.service.UserService;
import com.meltevo.gift.view.IGameGiftView;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

import java.util.Map;
import java.util.TreeMap;

import retrofit2.Retrofit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no state of its own; login and user data are read from the ConstantFlag singleton on each
 * call, and results go only to the inherited mView.
 */
public class GameGiftPresenter extends BasePresenter<IGameGiftView>{

    /**
     * Requests one game by id through the gift API; a good reply reaches the view twice, once as
     * onSuccess with the bean's toString and once as setData with the GameData.
     */
    public void getGameGift(String gid){
        // TreeMap iterates keys alphabetically, so the string built from it is deterministic. Here
        // the map holds api, gameid, tgid when sign is computed, and api, gameid, sign, tgid
        // afterwards.
        Map<String,String> params = new TreeMap<>();
        params.put("api","gameview");
        params.put("gameid",gid);
        params.put("tgid", AppUtils.getTgid());
        // The sign is computed from the map before the sign key exists, so it has to be the last
        // put; anything added later would not have been passed to getSignKey.
        params.put("sign",AppUtils.getSignKey(params));
        Logger.e("params:"+params);
        Map<String,String> map = new TreeMap<>();
        // The whole parameter set travels as one encoded value under "data"; the map is read back
        // straight away to pass that value to the service.
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        Retrofit retrofit = ApiService.Creator.newApiService_gift();
        GiftService service = retrofit.create(GiftService.class);
        // In RxJava 1 the subscribeOn closest to the source decides the thread, so the request
        // runs on the io scheduler. observeOn then delivers every callback on the Android main
        // thread, which is what lets the subscriber touch mView and show toasts.
        service.getGameIdData(map.get("data"))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(gameDataBaseBean -> Logger.e("doOnNext"))
                .doOnCompleted(() -> Logger.e("doOnCompleted"))
                .subscribe(new Subscriber<BaseBean<GameData>>() {
            @Override public void onCompleted() {

            }

            // Covers network and parse failures; the message may be null, and it is passed to the
            // view as is.
            @Override public void onError(Throwable e) {
                e.printStackTrace();
                Logger.e(e.getMessage());
                mView.onFailure(e.getMessage());
            }

            // A reply that decodes but has isOK() false is shown as a toast and also reported
            // through onFailure, so the view gets one failure callback in both error paths.
            @Override public void onNext(BaseBean<GameData> gameDataBaseBean) {
                Logger.e(String.valueOf(gameDataBaseBean.getData()));
                if (gameDataBaseBean.isOK()){
                    mView.onSuccess(gameDataBaseBean.toString());
                    mView.setData(gameDataBaseBean.getData());
                }else {
                    UIHelper.showToast(gameDataBaseBean.getMsg());
                    mView.onFailure(gameDataBaseBean.getMsg());
                }
            }
        });
    }

    /**
     * Same flow as getGameGift, but for a card id: it uses the cardview api and delivers a
     * GiftDetailData through setDetail.
     */
    public void getCardGift(String cardid) {
        Map<String,String> params = new TreeMap<>();
        params.put("api","cardview");
        params.put("cardid",cardid);
        params.put("tgid", AppUtils.getTgid());
        params.put("sign",AppUtils.getSignKey(params));
        Logger.e("params:"+params);
        Map<String,String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        Retrofit retrofit = ApiService.Creator.newApiService_gift();
        GiftService service = retrofit.create(GiftService.class);
        service.getGiftDetailData(map.get("data"))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseBean -> Logger.e("doOnNext"))
                .doOnCompleted(() -> Logger.e("doOnCompleted"))
                .subscribe(new Subscriber<BaseBean<GiftDetailData>>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.e(e.getMessage());
                        mView.onFailure(e.getMessage());
                    }

                    @Override public void onNext(BaseBean<GiftDetailData> baseBean) {
                        Logger.e(baseBean.toString());
                        Logger.e(String.valueOf(baseBean.getData()));
                        if (baseBean.isOK()){
                            mView.onSuccess(baseBean.toString());
                            mView.setDetail(baseBean.getData());
                        }else {
                            UIHelper.showToast(baseBean.getMsg());
                            mView.onFailure(baseBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Toggles the follow state of a game for the logged-in user. The server reply message, not a
     * flag, tells which way it went.
     */
    public void attention(String gameid) {
        // Without a login the method stops before any request and asks the view to handle it
        // through notLogin().
        boolean login = ConstantFlag.getInstance().isLogin();
        if (!login){
            Logger.e("没有登录");
            mView.notLogin();
            return;
        }
        // Username and token come from the stored user and are signed along with the rest, so the
        // session must be current when this runs.
        RegBeanData currentUser = ConstantFlag.getInstance().getCurrentUser();
        Map<String,String> params = new TreeMap<>();
        params.put("api","doconcern");
        params.put("username",currentUser.getUsername());
        params.put("token",currentUser.getToken());
        params.put("gameid",gameid);
        params.put("tgid", AppUtils.getTgid());
        params.put("sign",AppUtils.getSignKey(params));
        // only the keys are logged, the token stays out of the log
        Logger.e("params:"+params.keySet());
        Map<String,String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        Retrofit retrofit = ApiService.Creator.newApiService_user();
        UserService service = retrofit.create(UserService.class);
        service.attention(map.get("data"))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseBean -> Logger.e("doOnNext"))
                .doOnCompleted(() -> Logger.e("doOnCompleted"))
                .subscribe(new Subscriber<BaseBean<Object>>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.e(e.getMessage());
                        mView.onFailure(e.getMessage());
                    }

                    // Only the two exact messages below pick a view callback. Any other message
                    // with isOK() true still reaches onSuccess and the toast, but calls neither
                    // attentionSucceed nor cancelAttention.
                    @Override public void onNext(BaseBean<Object> baseBean) {
                        Logger.e(baseBean.toString());
                        if (baseBean.isOK()){
                            // The comparison is an exact string match, so any change in the server
                            // wording falls through to the generic success path.
                            if(baseBean.getMsg().equals("关注成功")) {
                                mView.attentionSucceed();
                            }else if(baseBean.getMsg().equals("取消关注")){
                                mView.cancelAttention(true);
                            }
                            mView.onSuccess(baseBean.getMsg());
                            UIHelper.showToast(baseBean.getMsg());
                        }else {
                            UIHelper.showToast(baseBean.getMsg());
                            mView.onFailure(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks whether the user already follows the game, using the same signed user parameters as
     * attention.
     */
    public void isAttention(String gameid){
        boolean login = ConstantFlag.getInstance().isLogin();
        // Unlike attention, a missing login returns quietly, with no notLogin() and no callback at
        // all.
        if (!login){
            Logger.e("没有登录");
            return;
        }
        RegBeanData currentUser = ConstantFlag.getInstance().getCurrentUser();
        Map<String,String> params = new TreeMap<>();
        params.put("api","is_concern");
        params.put("username",currentUser.getUsername());
        params.put("token",currentUser.getToken());
        params.put("gameid",gameid);
        params.put("tgid", AppUtils.getTgid());
        params.put("sign",AppUtils.getSignKey(params));
        Logger.e("params:"+params.keySet());
        Map<String,String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        Retrofit retrofit = ApiService.Creator.newApiService_user();
        UserService service = retrofit.create(UserService.class);
        service.is_attention(map.get("data"))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseBean -> Logger.e("doOnNext"))
                .doOnCompleted(() -> Logger.e("doOnCompleted"))
                .subscribe(new Subscriber<BaseBean<Object>>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.e(e.getMessage());
                        mView.onFailure(e.getMessage());
                    }

                    @Override public void onNext(BaseBean<Object> baseBean) {
                        Logger.e(baseBean.toString());
                        if (baseBean.isOK()){
                            // The follow state is true only when the message equals "is_concern"
                            // exactly; any other successful message reports false to hasAttention.
                            boolean ok = baseBean.getMsg().equals("is_concern");
                            mView.onSuccess(baseBean.getMsg());
                            mView.hasAttention(ok);
                        }else {
                            UIHelper.showToast(baseBean.getMsg());
                            mView.onFailure(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches a card key for the logged-in user, with the same login gate and user parameters as
     * attention.
     */
    public void getCardStr(String cardid){
        boolean login = ConstantFlag.getInstance().isLogin();
        if (!login){
            Logger.e("没有登录");
            mView.notLogin();
            return;
        }
        RegBeanData currentUser = ConstantFlag.getInstance().getCurrentUser();
        Map<String,String> params = new TreeMap<>();
        params.put("api","getcardstr");
        params.put("cardid",cardid);
        params.put("username",currentUser.getUsername());
        params.put("token",currentUser.getToken());
        params.put("tgid", AppUtils.getTgid());
        params.put("sign",AppUtils.getSignKey(params));
        Logger.e("params:"+params.keySet());
        Map<String,String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        Retrofit retrofit = ApiService.Creator.newApiService_user();
        // The gift-card key call goes through the user Retrofit instance with the GiftService
        // interface, unlike getCardGift, which uses the gift instance.
        GiftService service = retrofit.create(GiftService.class);
        service.getGiftKeyData(map.get("data"))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseBean -> Logger.e("doOnNext"))
                .doOnCompleted(() -> Logger.e("doOnCompleted"))
                .subscribe(new Subscriber<BaseBean<String>>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.e(e.getMessage());
                        mView.onFailure(e.getMessage());
                    }

                    @Override public void onNext(BaseBean<String> baseBean) {
                        Logger.e(baseBean.toString());
                        if (baseBean.isOK()){
                            mView.onSuccess(baseBean.toString());
                            // The key arrives as the bean's String data and is passed to setCdkey
                            // without checks, so it may be null if the server sends none.
                            mView.setCdkey(baseBean.getData());
                        }else {
                            UIHelper.showToast(baseBean.getMsg());
                            mView.onFailure(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads share info with only api, tgid and sign, so it needs no login.
     */
    public void getShareInfo() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "shareinfo");
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        Retrofit retrofit = ApiService.Creator.newApiService_gift();
        AccountService service = retrofit.create(AccountService.class);
        service.getShareInfo(map.get("data"))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> Logger.e("doOnNext"))
                .doOnCompleted(() -> Logger.e("doOnCompleted"))
                .subscribe(new Subscriber<BaseBean<ShareData>>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.e(e.getMessage());
                        mView.onFailure(e.getMessage());
                    }

                    @Override public void onNext(BaseBean<ShareData> shareDataBaseBean) {
                        Logger.e(shareDataBaseBean.toString());
                        if (shareDataBaseBean.isOK()) {
                            // This onSuccess receives the ShareData object itself, not a string as
                            // in the other methods.
                            mView.onSuccess(shareDataBaseBean.getData());
                        } else {
                            // A server-side failure is always reported with this fixed text, not
                            // getMsg(), and no toast is shown.
                            mView.onFailure("网络请求超时.");
                        }
                    }
                });
    }
}
