/*
 * Issues the signed, encoded requests behind the user screens: the followed-game list, the saved
 * card box, following a game, deleting a saved card, and paging recommended games. Each method
 * builds a sorted parameter map and adds a signature over the entries already present. It then
 * encodes the map into one "data" string and subscribes on the user or gift Retrofit service
 * obtained from ApiService.Creator. Results go to the UserView held by BasePresenter on the
 * Android main thread. The four account methods read the logged-in user from the ConstantFlag
 * singleton first, and no state is kept between calls.
 */
package com.meltevo.gift.presenter;

import com.meltevo.gift.ConstantFlag;
import com.meltevo.gift.model.bean.BaseBean;
import com.meltevo.gift.model.bean.Gift.GiftDataRecom_game;
import com.meltevo.gift.model.bean.attention.AttentionData;
import com.meltevo.gift.model.bean.register.RegBeanData;
import com.meltevo.gift.model.bean.savecardbox.BoxData;
import com.meltevo.gift.net.ApiService;
import com.meltevo.gift.net.utils.AppUtils;
import com.meltevo.gift.net.utils.Des;
import com.meltevo.gift.service.GiftService;
import com.meltevo.gift.service.UserService;
import com.meltevo.gift.util.ArrayListUtils;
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
 * 用户相关
 */
public class UserPresenter extends BasePresenter<UserView> {

    /**
     * Requests the games the current user follows. Without a login it only logs "没有登录" and
     * returns, so the view receives no callback at all. An OK response with data goes to
     * onAttentionListOK; an OK response with null data is only logged.
     */
    public void getattentionList() {
        boolean login = ConstantFlag.getInstance().isLogin();
        if(!login) {
            Logger.e("没有登录");
        } else {
            // The user is read only inside the logged-in branch, and its username and token
            // getters are then called without a null check.
            RegBeanData user = ConstantFlag.getInstance().getCurrentUser();
            Map<String, String> params = new TreeMap<>();
            params.put("api", "concernlist");
            // 用户名
            params.put("username", user.getUsername());
            // 登录返回的token
            params.put("token", user.getToken());
            params.put("tgid", AppUtils.getTgid());
            // 用于签名
            params.put("sign", AppUtils.getSignKey(params));

            Logger.e("params:" + params);
            // 加密参数
            Map<String, String> p = new TreeMap<>();
            p.put("data", Des.encode(AppUtils.MapToString(params)));

            Retrofit retrofit = ApiService.Creator.newApiService_user();
            UserService service = retrofit.create(UserService.class);
            // The service receives only the encoded string. Work is subscribed on the io scheduler
            // and observed on the main thread, so the Subscriber methods below may call the view
            // directly.
            service.getAttentionList(p.get("data"))
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext((bean) -> Logger.e("doOnNext"))
                    .doOnCompleted(() -> Logger.e("doOnCompleted"))
                    .subscribe(new Subscriber<BaseBean<AttentionData>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            Logger.e(e.getMessage());
                            // Network or parsing errors reach the view as onFailure with the
                            // exception message, which may be null for some exceptions.
                            mView.onFailure(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseBean<AttentionData> bean) {
                            Logger.e(bean.toString());
                            if(bean.isOK()) {
                                // An OK status with no data counts as nothing to show: it is
                                // logged, and the view gets neither a success nor a failure
                                // callback.
                                if(bean.getData() == null){
                                    Logger.e("data attention list is null");
                                } else {
                                    Logger.e("ok" + bean.getData().toString());
                                    mView.onAttentionListOK(bean.getData());
                                }
                            } else {
                                // A non-OK status is shown as a toast and also forwarded to
                                // onFailure with the server message.
                                UIHelper.showToast(bean.getMsg());
                                mView.onFailure(bean.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 获取礼物盒子数据
     */
    public void getSafeGiftBox() {
        // Uses the same login guard and signing as getattentionList with api "savecardlist". On an
        // OK status the view always ends up in onCardBoxOK, with an empty list when there is
        // nothing to show.
        boolean login = ConstantFlag.getInstance().isLogin();
        if(!login) {
            Logger.e("没有登录");
        } else {
            RegBeanData user = ConstantFlag.getInstance().getCurrentUser();
            Map<String, String> params = new TreeMap<>();
            params.put("api", "savecardlist");
            // 用户名
            params.put("username", user.getUsername());
            // 登录返回的token
            params.put("token", user.getToken());
            params.put("tgid", AppUtils.getTgid());
            // 用于签名
            params.put("sign", AppUtils.getSignKey(params));

            Logger.e("params:" + params);
            // 加密参数
            Map<String, String> p = new TreeMap<>();
            p.put("data", Des.encode(AppUtils.MapToString(params)));

            Retrofit retrofit = ApiService.Creator.newApiService_user();
            UserService service = retrofit.create(UserService.class);
            // The card box comes from the user service, so it uses the user Retrofit, not the gift
            // one.
            service.getCardBox(p.get("data"))
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext((bean) -> Logger.e("doOnNext"))
                    .doOnCompleted(() -> Logger.e("doOnCompleted"))
                    .subscribe(new Subscriber<BaseBean<BoxData[]>>() {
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
                        public void onNext(BaseBean<BoxData[]> BoxDatas) {
                            Logger.e(BoxDatas.toString());
                            if(BoxDatas.isOK()) {
                                // Any exception raised while inspecting the response data falls
                                // back to handing the view an empty list instead of reporting an
                                // error.
                                try {
                                    if(BoxDatas == null || (BoxDatas.getData() == null && (BoxDatas.getData().length == 0))){
                                        mView.onCardBoxOK(new ArrayList<BoxData>());
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mView.onCardBoxOK(new ArrayList<BoxData>());
                                    return;
                                }
                                // For real data the view gets onSuccess with the server message,
                                // then onCardBoxOK with the converted list, and the message is
                                // also shown as a toast. For example, a response holding three
                                // boxes yields a three-element list.
                                ArrayList<BoxData> datas = ArrayListUtils.arrayToList(BoxDatas.getData());
                                mView.onSuccess(BoxDatas.getMsg());
                                mView.onCardBoxOK(datas);
                                UIHelper.showToast(BoxDatas.getMsg());
                            } else {
                                // A non-OK status whose message is exactly "暂无数据" is treated as an
                                // empty box: the view gets an empty list and no toast. Any other
                                // non-OK message is shown as a toast and sent to onFailure.
                                if(BoxDatas.getMsg().equals("暂无数据")) {
                                    mView.onCardBoxOK(new ArrayList<BoxData>());
                                } else {
                                    UIHelper.showToast(BoxDatas.getMsg());
                                    mView.onFailure(BoxDatas.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Sends a request for gameid with api "doconcern" after the usual login guard. The response
     * message decides which extra view callback, if any, is made.
     */
    public void attention(String gameid) {
        boolean login = ConstantFlag.getInstance().isLogin();
        if(!login) {
            Logger.e("没有登录");
        } else {
            RegBeanData user = ConstantFlag.getInstance().getCurrentUser();
            Map<String, String> params = new TreeMap<>();
            params.put("api", "doconcern");
            // 用户名
            params.put("username", user.getUsername());
            // 登录返回的token
            params.put("token", user.getToken());
            // 游戏id
            params.put("gameid", gameid);
            params.put("tgid", AppUtils.getTgid());
            // 用于签名
            params.put("sign", AppUtils.getSignKey(params));

            Logger.e("params:" + params);
            // 加密参数
            Map<String, String> p = new TreeMap<>();
            p.put("data", Des.encode(AppUtils.MapToString(params)));

            Retrofit retrofit = ApiService.Creator.newApiService_user();
            UserService service = retrofit.create(UserService.class);
            service.attention(p.get("data"))
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext((bean) -> Logger.e("doOnNext"))
                    .doOnCompleted(() -> Logger.e("doOnCompleted"))
                    .subscribe(new Subscriber<BaseBean<Object>>() {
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
                        public void onNext(BaseBean<Object> object) {
                            Logger.e(object.toString());
                            if(object.isOK()) {
                                // "取消关注" triggers cancelAttention(true). "关注成功" adds nothing
                                // beyond the shared onSuccess and toast below.
                                if(object.getMsg().equals("关注成功")){

                                } else if(object.getMsg().equals("取消关注")){
                                    mView.cancelAttention(true);
                                }
                                // Every OK response, whatever its message, reaches onSuccess with
                                // that message and is shown as a toast.
                                mView.onSuccess(object.getMsg());
                                UIHelper.showToast(object.getMsg());
                            } else {
                                UIHelper.showToast(object.getMsg());
                                mView.onFailure(object.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 删除卡券
     */
    public void deleteCard(String cardid) {
        // Deletes the saved card identified by cardid, with api "delsavecard", after the usual
        // login guard. Without a login nothing is sent and the view is not told.
        boolean login = ConstantFlag.getInstance().isLogin();
        if(!login) {
            Logger.e("没有登录");
        } else {
            RegBeanData user = ConstantFlag.getInstance().getCurrentUser();
            Map<String, String> params = new TreeMap<>();
            params.put("api", "delsavecard");
            // 用户名
            params.put("username", user.getUsername());
            // 登录返回的token
            params.put("token", user.getToken());
            // 卡券id
            params.put("cardid", cardid);
            params.put("tgid", AppUtils.getTgid());
            // 用于签名
            params.put("sign", AppUtils.getSignKey(params));

            Logger.e("params:" + params);
            // 加密参数
            Map<String, String> p = new TreeMap<>();
            p.put("data", Des.encode(AppUtils.MapToString(params)));

            Retrofit retrofit = ApiService.Creator.newApiService_user();
            UserService service = retrofit.create(UserService.class);
            service.deleteCard(p.get("data"))
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext((bean) -> Logger.e("doOnNext"))
                    .doOnCompleted(() -> Logger.e("doOnCompleted"))
                    .subscribe(new Subscriber<BaseBean<Object>>() {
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
                        public void onNext(BaseBean<Object> object) {
                            Logger.e(object.toString());
                            if(object.isOK()) {
                                // Success reports the fixed tag "delete" rather than the server
                                // message, so a view that shares onSuccess across actions can tell
                                // this result apart. The server message is only shown as a toast.
                                mView.onSuccess("delete");
                                UIHelper.showToast(object.getMsg());
                            } else {
                                UIHelper.showToast(object.getMsg());
                                mView.onFailure(object.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 换一批
     */
    public void getChangeData(int page) {

        // Loads one page of recommended games from the gift service. No login is needed, so only
        // api, page and tgid are signed. page is sent as its decimal string; for example, 2
        // becomes "2".
        Map<String, String> params = new TreeMap<>();
        params.put("api", "recommendlist");
        params.put("page", page + "");
        params.put("tgid", AppUtils.getTgid());
        // 用于签名
        params.put("sign", AppUtils.getSignKey(params));

        Logger.e("params:" + params);
        // 加密参数
        Map<String, String> p = new TreeMap<>();
        p.put("data", Des.encode(AppUtils.MapToString(params)));

        Retrofit retrofit = ApiService.Creator.newApiService_gift();
        GiftService service = retrofit.create(GiftService.class);
        service.getMainBottomData(p.get("data"))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(giftBean -> Logger.e("doOnNext"))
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
                            ArrayList<GiftDataRecom_game> gifts = ArrayListUtils.arrayToList(giftBean.getData());
                            // Success hands the converted list to setChanged without calling
                            // onSuccess. Failure calls onFailure before the toast, the reverse of
                            // the order used in the account methods.
                            mView.setChanged(gifts);
                        } else {
                            mView.onFailure(giftBean.getMsg());
                            UIHelper.showToast(giftBean.getMsg());
                        }
                    }
                });
    }
}
