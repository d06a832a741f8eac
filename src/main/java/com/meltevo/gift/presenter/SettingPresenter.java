/*
 * Builds signed, encoded requests for the account screens (binding a phone, sending a verification
 * code, changing a password, recovering a password and fetching share info) and reports results
 * back to the attached view. Every method follows the same path. It fills a TreeMap of parameters,
 * appends a sign computed over them, and serializes the map through Des.encode. It then sends that
 * single string through an AccountService created from a fresh Retrofit instance. The call runs on
 * the io scheduler, and results are delivered on the Android main thread, where onNext and onError
 * call mView and show toasts. Most methods read the logged-in user from ConstantFlag, so they
 * expect a user to be stored before they are called.
 */
package com.meltevo.gift.presenter;

import android.text.TextUtils;

import com.meltevo.gift.ConstantFlag;
import com.meltevo.gift.model.bean.BaseBean;
import com.meltevo.gift.model.bean.BindPhone;
import com.meltevo.gift.model.bean.register.RegBeanData;
import com.meltevo.gift.model.bean.share.ShareData;
import com.meltevo.gift.model.bean.user.UserData;
import com.meltevo.gift.net.ApiService;
import com.meltevo.gift.net.utils.AppUtils;
import com.meltevo.gift.net.utils.Des;
import com.meltevo.gift.service.AccountService;
import com.meltevo.gift.view.SettingView;
import com.meltevo.gift.view.activity.ChangePwdActivity;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Retrofit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingPresenter extends BasePresenter<SettingView> {
    /**
     * Sends the bindphone request for the given number on behalf of the current user; the view's
     * onSuccess is called only when the response reports OK.
     */
    public void bindPhone(String mobile) {
        //1.初始化数据
        Map<String, String> params = new TreeMap<>();
        // Username and token come from the stored current user, tying the request to the logged-in
        // session.
        RegBeanData bean = ConstantFlag.getInstance().getCurrentUser();
        params.put("username", bean.getUsername());
        params.put("token", bean.getToken());
        params.put("api", "bindphone");
        params.put("mobile", mobile);
        params.put("tgid", AppUtils.getTgid());
        // The sign is computed after every other field is added and before it is itself put, so it
        // covers exactly those fields; the TreeMap keeps keys sorted, so the signed order here is
        // api, mobile, tgid, token, username regardless of insertion order.
        params.put("sign", AppUtils.getSignKey(params));

        //2.加密
        Map<String, String> map = new TreeMap<>();
        // The map holds only one entry, and only its value is passed to the service below.
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        /**
         * *
         * 1.创建retrofit
         * 2.设置访问的url
         * 5.创建传入数据的对应接口
         * */
        Retrofit retrofit = ApiService.Creator.newApiService_user();
        AccountService accountService = retrofit.create(AccountService.class);
        // The subscribeOn closest to the source decides where the request runs, so it executes on
        // the io scheduler; observeOn moves every callback after it to the main thread, which the
        // view calls and toasts require.
        accountService.getLbindPhoneBean(map.get("data"))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BindPhone>() {
                    @Override
                    public void call(BindPhone result) {
                        Logger.e("doOnNext");
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Logger.e("doOnCompleted");
                    }
                })
                .subscribe(new Subscriber<BindPhone>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.e(e.getMessage());
                        // Transport or parsing errors arrive here with the exception message,
                        // which can be null.
                        mView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(BindPhone bindPhone) {
                        Logger.e(bindPhone.toString());
                        // A response that is not OK only shows the server message as a toast; the
                        // view gets neither onSuccess nor onFailure in that case.
                        if (bindPhone.isOK()) {
                            mView.onSuccess(bindPhone.toString());
                            UIHelper.showToast(bindPhone.getMsg());
                        } else {
                            UIHelper.showToast(bindPhone.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests a verification code for the mobile number already stored in the user info, not a
     * number passed in by the caller.
     */
    public void sendCheckCode() {
        UserData userInfo = ConstantFlag.getInstance().getUserInfo();
        // TextUtils.isEmpty is true for both null and an empty string, so a missing user info or
        // an unbound number stops here with a toast and onFailure before any request is built.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getMobile())) {
            UIHelper.showToast("对不起,您还没有绑定手机号码!");
            mView.onFailure("对不起,您还没有绑定手机号码!");
            return;
        }
        String mobile = userInfo.getMobile();
        //1.初始化数据
        Map<String, String> params = new TreeMap<>();
        RegBeanData bean = ConstantFlag.getInstance().getCurrentUser();
        params.put("username", bean.getUsername());
        params.put("token", bean.getToken());
        params.put("api", "sendcode");
        params.put("mobile", mobile);
        params.put("tgid", AppUtils.getTgid());
        // Same field set as bindPhone except the api value, so the signed keys again sort as api,
        // mobile, tgid, token, username.
        params.put("sign", AppUtils.getSignKey(params));

        //2.加密
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        /**
         * *
         * 1.创建retrofit
         * 2.设置访问的url
         * 5.创建传入数据的对应接口
         * */
        Retrofit retrofit = ApiService.Creator.newApiService_user();
        AccountService accountService = retrofit.create(AccountService.class);
        accountService.getCodeBean(map.get("data"))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BindPhone>() {
                    @Override
                    public void call(BindPhone result) {
                        Logger.e("doOnNext");
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Logger.e("doOnCompleted");
                    }
                })
                .subscribe(new Subscriber<BindPhone>() {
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
                    public void onNext(BindPhone bindPhone) {
                        Logger.e(bindPhone.toString());
                        if (bindPhone.isOK()) {
                            mView.onSuccess(bindPhone.toString());
                            UIHelper.showToast(bindPhone.getMsg());
                        } else {
                            UIHelper.showToast(bindPhone.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the setpassword request with the old and new password for the current user, showing a
     * loading state while it runs; the attached view must be a ChangePwdActivity because the
     * loading calls cast mView to it.
     */
    public void changePwd(String old, String newpwd) {
        //1.初始化数据
        Map<String, String> params = new TreeMap<>();
        RegBeanData bean = ConstantFlag.getInstance().getCurrentUser();
        params.put("username", bean.getUsername());
        params.put("token", bean.getToken());
        params.put("api", "setpassword");
        params.put("old_password", old);
        params.put("password", newpwd);
        params.put("tgid", AppUtils.getTgid());
        // Signed keys sort as api, old_password, password, tgid, token, username.
        params.put("sign", AppUtils.getSignKey(params));

        //2.加密
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        /**
         * *
         * 1.创建retrofit
         * 2.设置访问的url
         * 5.创建传入数据的对应接口
         * */
        Retrofit retrofit = ApiService.Creator.newApiService_user();
        AccountService accountService = retrofit.create(AccountService.class);
        // The doOnSubscribe sits between the two subscribeOn calls, so the outer main-thread
        // subscribeOn makes the loading call run on the main thread, while the inner io
        // subscribeOn still keeps the request itself off it.
        accountService.getChangePwdBean(map.get("data"))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ((ChangePwdActivity) mView).loading("正在修改中...");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BindPhone>() {
                    @Override
                    public void call(BindPhone result) {
                        Logger.e("doOnNext");
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Logger.e("doOnCompleted");
                    }
                })
                .subscribe(new Subscriber<BindPhone>() {
                    // The loading state is cleared when the stream completes, after onNext has
                    // delivered the response.
                    @Override
                    public void onCompleted() {
                        ((ChangePwdActivity) mView).loadingComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.e(e.getMessage());
                        mView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(BindPhone bindPhone) {
                        Logger.e(bindPhone.toString());
                        if (bindPhone.isOK()) {
                            mView.onSuccess(bindPhone.toString());
                            UIHelper.showToast(bindPhone.getMsg());
                        } else {
                            UIHelper.showToast(bindPhone.getMsg());
                        }
                    }
                });
    }

    /**
     * Recovers a password with a username and a received code rather than the stored session, so
     * no token is sent and no current user is read.
     */
    public void findPwdBack(String username, String code, String pwd) {
        //1.初始化数据
        Map<String, String> params = new TreeMap<>();
        params.put("username", username);
        params.put("code", code);
        // The new password is URL-encoded before signing, so the sign covers the encoded form;
        // UTF-8 is a charset every Java platform must support, so the catch branch, which would
        // leave newpwd out of the request, is not reached in practice.
        try {
            params.put("newpwd", URLEncoder.encode(pwd, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("api", "getpwd");
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));

        //2.加密
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        /**
         * *
         * 1.创建retrofit
         * 2.设置访问的url
         * 5.创建传入数据的对应接口
         * */
        Retrofit retrofit = ApiService.Creator.newApiService_user();
        AccountService accountService = retrofit.create(AccountService.class);
        accountService.getPwdBean(map.get("data"))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BindPhone>() {
                    @Override
                    public void call(BindPhone result) {
                        Logger.e("doOnNext");
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Logger.e("doOnCompleted");
                    }
                })
                .subscribe(new Subscriber<BindPhone>() {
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
                    public void onNext(BindPhone bindPhone) {
                        Logger.e(bindPhone.toString());
                        if (bindPhone.isOK()) {
                            mView.onSuccess(bindPhone.toString());
                            UIHelper.showToast(bindPhone.getMsg());
                        } else {
                            UIHelper.showToast(bindPhone.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches share info from the gift endpoint rather than the user endpoint; it needs no user,
     * so only api and tgid are signed.
     */
    public void getShareInfo() {
        //1.初始化数据
        Map<String, String> params = new TreeMap<>();
        params.put("api", "shareinfo");

        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        //2.加密
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        //3.创建retrofit
        Retrofit retrofit = ApiService.Creator.newApiService_gift();
        //5.创建传入数据的对应接口
        AccountService accountService = retrofit.create(AccountService.class);

        // Unlike the account methods, the response is a BaseBean wrapping ShareData, and the
        // unwrapped data object is what the view receives.
        accountService.getShareInfo(map.get("data"))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseBean<ShareData>>() {
                    @Override
                    public void call(BaseBean<ShareData> result) {
                        Logger.e("doOnNext");
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Logger.e("doOnCompleted");
                    }
                })
                .subscribe(new Subscriber<BaseBean<ShareData>>() {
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
                    public void onNext(BaseBean<ShareData> shareDataBaseBean) {
                        Logger.e(shareDataBaseBean.toString());
                        if (shareDataBaseBean.isOK()) {
                            mView.onSuccess(shareDataBaseBean.getData());
                        } else {
                            // Any non-OK response is reported with a fixed timeout message; the
                            // server's own message is not passed on.
                            mView.onFailure("网络请求超时.");
                        }
                    }
                });
    }

}
