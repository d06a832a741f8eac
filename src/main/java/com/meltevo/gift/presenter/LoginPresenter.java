/*
 * Builds signed, encrypted requests for registration, login, user-info lookup and update checks,
 * and passes the results to the login view. Each public method puts its fields into a key-sorted
 * TreeMap and adds a sign computed from those fields. It then flattens the map with
 * AppUtils.MapToString, encodes it with Des.encode and sends that single string through an
 * AccountService call. The Rx chain runs the call off the main thread and delivers callbacks on
 * the UI thread, where a failure goes to mView.onFailure. A successful register or login stores
 * the user in the view, in ConstantFlag and in SharedPreferences, then calls getUserInfo with the
 * returned username and token, so user info always arrives in a second request.
 */
package com.meltevo.gift.presenter;

import com.meltevo.gift.AppApplication;
import com.meltevo.gift.ConstantFlag;
import com.meltevo.gift.model.bean.BaseBean;
import com.meltevo.gift.model.bean.UserBean;
import com.meltevo.gift.model.bean.register.RegBeanData;
import com.meltevo.gift.model.bean.update.UpDateData;
import com.meltevo.gift.model.bean.user.UserData;
import com.meltevo.gift.net.ApiService;
import com.meltevo.gift.net.utils.AppUtils;
import com.meltevo.gift.net.utils.Des;
import com.meltevo.gift.service.AccountService;
import com.meltevo.gift.view.ILoginView;
import com.meltevo.gift.view.activity.RegisterActivity;
import com.selrevel.framework.activity.BaseActivity;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.SharedPreferencesUtils;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Retrofit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * View that every callback reports to; it is set once in the constructor and never reassigned
     * or cleared here, so it must stay usable until the last callback of a request has run.
     */
    ILoginView mView;

    public LoginPresenter(ILoginView iLoginView) {
        mView = iLoginView;
    }

    /**
     * 注册接口
     *
     * @param username
     * @param password
     * @param repassword
     */
    public void register(String username, String password, String repassword) {
        // A TreeMap keeps keys sorted, so getSignKey and MapToString always see the same order;
        // here that is api, password, reg_from, repassword, tgid, username.
        Map<String, String> params = new TreeMap<>();
        params.put("username", username);
        try {
            // Passwords are URL-encoded before signing, so "a b&c" becomes "a+b%26c"; UTF-8 is a
            // charset Java must support, so the catch is not reached, but a null password makes
            // URLEncoder.encode throw.
            params.put("password", URLEncoder.encode(password, "UTF-8"));
            params.put("repassword", URLEncoder.encode(repassword, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("api", "reg");
        params.put("tgid", AppUtils.getTgid());
        params.put("reg_from", "card_android");
        // The sign is computed while the map holds every other field and before sign itself is
        // inserted, so a field put in after this line would not be covered by it.
        params.put("sign", AppUtils.getSignKey(params));
        // Only key names are logged, so password values do not reach the log here.
        Logger.e("params:" + params.keySet());

        Map<String, String> data = new TreeMap<>();
        // The whole sorted parameter set travels as one encoded string; the data map only wraps it
        // under the key data, and the next call reads it straight back.
        data.put("data", Des.encode(AppUtils.MapToString(params)));
        //使用user做URL链接
        Retrofit retrofit = ApiService.Creator.newApiService_user();
        AccountService mAPIService = retrofit.create(AccountService.class);
        // No request is made until subscribe at the end of this chain; the doOn hooks only log.
        mAPIService.getRegBean(data.get("data"))
                .subscribeOn(Schedulers.io())     //请求在新的线程中执行
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//请求回调在UI线程中执行
                .doOnNext(bean -> {
                    Logger.e("doOnNext");
                })
                .doOnCompleted(() -> {
                    //加载完成
                    Logger.e("doOnCompleted");
                })
                .subscribe(new Subscriber<BaseBean<RegBeanData>>() {   //最终在主线程中回调
                    @Override //4、请求完成后的回调
                    public void onCompleted() {
                        ((RegisterActivity) mView).loadingComplete();
                    }

                    @Override //3、请求失败后的回调
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.e(e.getMessage());
                        // getMessage can be null for some exceptions and is passed to the view
                        // unchanged.
                        mView.onFailure(e.getMessage());
                    }

                    @Override //2、请求成功后的回调：处理正常返回的数据
                    public void onNext(BaseBean<RegBeanData> regBeanDataBaseBean) {
                        Logger.e(regBeanDataBaseBean.toString());
                        // isOK decides between storing the new account and only showing the
                        // server's msg as a toast.
                        if (regBeanDataBaseBean.isOK()) {
                            mView.onSuccess(regBeanDataBaseBean.toString());
                            //注册成功将用户信息存入本地
                            mView.saveUser(regBeanDataBaseBean.getData());
                            //上下文保存用户信息
                            ConstantFlag.getInstance().setCurrentUser(regBeanDataBaseBean.getData());
                            //持久化存储用户信息
                            SharedPreferencesUtils.putString(AppApplication.getContext(), "password", password);
                            // The raw password argument and the unencoded username are stored, not
                            // the URL-encoded password that went into params; the callback can
                            // read them because both are effectively final.
                            SharedPreferencesUtils.putString(AppApplication.getContext(), "username", params.get("username"));
                            //注册成功后获取用户信息
                            getUserInfo(regBeanDataBaseBean.getData().getUsername(), regBeanDataBaseBean.getData().getToken());
                        } else {
                            UIHelper.showToast(regBeanDataBaseBean.getMsg());
                        }
                    }
                });

    }

    /**
     * 登录接口
     *
     * @param username
     * @param password
     */
    public void login(String username, String password) {
        Map<String, String> params = new TreeMap<>();
        params.put("username", username);
        try {
            params.put("password", URLEncoder.encode(password, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("api", "login");
        params.put("tgid", AppUtils.getTgid());
        // Same scheme as register with fewer fields: the sorted keys that are signed are api,
        // password, tgid, username.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params.keySet());

        Map<String, String> data = new TreeMap<>();
        data.put("data", Des.encode(AppUtils.MapToString(params)));
        //使用user做URL链接
        Retrofit retrofit = ApiService.Creator.newApiService_user();
        AccountService mAPIService = retrofit.create(AccountService.class);
        mAPIService.getLogBean(data.get("data"))
                .subscribeOn(Schedulers.io())     //请求在新的线程中执行
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//请求回调在UI线程中执行
                .doOnNext(bean -> {
                    Logger.e("doOnNext");
                })
                .doOnCompleted(() -> {
                    //加载完成
                    Logger.e("doOnCompleted");
                })
                .subscribe(new Subscriber<BaseBean<UserBean>>() {   //最终在主线程中回调
                    @Override //4、请求完成后的回调
                    public void onCompleted() {
                        ((BaseActivity) mView).loadingComplete();
                    }

                    @Override //3、请求失败后的回调
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.e(e.getMessage());
                        mView.onFailure(e.getMessage());
                    }

                    @Override //2、请求成功后的回调：处理正常返回的数据
                    public void onNext(BaseBean<UserBean> logBean) {
                        Logger.e(logBean.toString());
                        if (logBean.isOK()) {
                            //登录成功将用户信息存入本地
                            mView.saveUser(logBean.getData());
                            //上下文里保存用户信息
                            ConstantFlag.getInstance().setCurrentUser(logBean.getData());
                            //持久化存储用户信息
                            SharedPreferencesUtils.putString(AppApplication.getContext(), "password", password);
                            SharedPreferencesUtils.putString(AppApplication.getContext(), "username", params.get("username"));
                            //登陆成功后获取用户信息
                            getUserInfo(logBean.getData().getUsername(), logBean.getData().getToken());
                        } else {
                            UIHelper.showToast(logBean.getMsg());
                        }
                    }
                });

    }

    /**
     * 获取用户信息接口
     *
     * @param username
     * @param token
     */
    public void getUserInfo(String username, String token) {
        Map<String, String> params = new TreeMap<>();
        params.put("username", username);
        // The token from register or login authorizes this lookup; the keys signed, in order, are
        // api, tgid, token, username.
        params.put("token", token);
        params.put("api", "userinfo");
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params.keySet());

        Map<String, String> data = new TreeMap<>();
        data.put("data", Des.encode(AppUtils.MapToString(params)));
        //使用user做URL链接
        Retrofit retrofit = ApiService.Creator.newApiService_user();
        AccountService mAPIService = retrofit.create(AccountService.class);
        mAPIService.getUserBean(data.get("data"))
                .subscribeOn(Schedulers.io())     //请求在新的线程中执行
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//请求回调在UI线程中执行
                .doOnNext(bean -> {
                    Logger.e("doOnNext");
                })
                .doOnCompleted(() -> {
                    //加载完成
                    Logger.e("doOnCompleted");
                })
                .subscribe(new Subscriber<BaseBean<UserData>>() {   //最终在主线程中回调
                    @Override //4、请求完成后的回调
                    public void onCompleted() {
                        ((BaseActivity) mView).loadingComplete();
                    }

                    @Override //3、请求失败后的回调
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.e(e.getMessage());
                        mView.onFailure(e.getMessage());
                    }

                    @Override //2、请求成功后的回调：处理正常返回的数据
                    public void onNext(BaseBean<UserData> userBean) {
                        Logger.e(userBean.toString());
                        if (userBean.isOK()) {
                            //获取用户信息成功将用户信息存入上下文中
                            ConstantFlag.getInstance().setUserInfo(userBean.getData());
                        } else {
                            Logger.e(userBean.getMsg());
                        }
                    }
                });

    }

    /**
     *  获取最新版本信息
     */
    public void getUpDateInfo(){
        Map<String, String> params = new TreeMap<>();
        params.put("api", "updateapp");
        params.put("tgid", AppUtils.getTgid());
        // With no user fields, the sign covers only api and tgid.
        params.put("sign", AppUtils.getSignKey(params));
        // The whole map is logged here, values included, because it carries no credentials.
        Logger.e("params:" + params);

        Map<String, String> data = new TreeMap<>();
        data.put("data", Des.encode(AppUtils.MapToString(params)));
        //使用gift做URL链接
        Retrofit retrofit = ApiService.Creator.newApiService_gift();
        AccountService mAPIService = retrofit.create(AccountService.class);
        mAPIService.getUpdateInfo(data.get("data"))
                .subscribeOn(Schedulers.io())     //请求在新的线程中执行
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//请求回调在UI线程中执行
                .doOnNext(bean -> {
                    Logger.e("doOnNext");
                })
                .doOnCompleted(() -> {
                    //加载完成
                    Logger.e("doOnCompleted");
                })
                .subscribe(new Subscriber<BaseBean<UpDateData>>() {   //最终在主线程中回调
                    @Override //4、请求完成后的回调
                    public void onCompleted() {
                    }

                    @Override //3、请求失败后的回调
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.e(e.getMessage());
                        mView.onFailure(e.getMessage());
                    }

                    @Override //2、请求成功后的回调：处理正常返回的数据
                    public void onNext(BaseBean<UpDateData> updateBean) {
                        Logger.e(updateBean.toString());
                        if (updateBean.isOK()) {
                            //获取版本信息成功后交给界面处理
                            mView.onSuccess(updateBean.getData());
                        } else {
                            Logger.e(updateBean.getMsg());
                        }
                    }
                });

    }

}
