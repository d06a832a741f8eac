/*
 * Base screen for the framework. It wires up a presenter, inflates and binds the layout, tints the
 * status bar, and manages loading and no-network dialogs. onCreate runs in a fixed order: get and
 * attach the presenter, read intent values, set up the window, create and set the content view,
 * then call bindView. Subclasses supply the presenter, the layout id and the binding step through
 * getPresenter, getContentLayout and bindView. The activity receives EventBus events only between
 * onStart and onStop. onDestroy detaches the presenter, unsubscribes pending Rx work and dismisses
 * the dialogs.
 */
package com.selrevel.framework.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.base.IBase;
import com.selrevel.framework.base.IBaseView;
import com.selrevel.framework.event.NetWorkEvent;
import com.selrevel.framework.utils.ResourceHelper;
import com.selrevel.framework.utils.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 基类
 *
 */
public abstract class BaseActivity<T extends BasePresenter<IBaseView>> extends AppCompatActivity implements IBase {
    protected BasePresenter mPresenter;
    protected View mRootView;
    /**
     * Created once in onCreate and reused by every loading call.
     */
    private ProgressDialog progressDialog;
    private MaterialDialog noNetWorkDialog;
    private SystemBarTintManager tintManager;
    /**
     * Created lazily by addSubscrebe and unsubscribed as a group in onDestroy.
     */
    protected CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        // The presenter is attached only when the subclass also implements IBaseView; otherwise it
        // stays unattached.
        if (mPresenter != null && this instanceof IBaseView) {
            mPresenter.attach((IBaseView) this);
        }
        getIntentValue();
        initWindow();
        // With a null inflater and container, createView builds its own inflater and inflates
        // without a parent.
        mRootView = createView(null, null, savedInstanceState);
        setContentView(mRootView);
        bindView(savedInstanceState);
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null)
            inflater = LayoutInflater.from(this);
        View view = inflater.inflate(getContentLayout(), container, false);
        // Fills this activity's @Bind fields from the new view, so they are ready before bindView
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View getView() {
        return mRootView;
    }

    // 获取跳转到该界面传入的数据
    public void getIntentValue() {
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isSetStatusBar()) {
            // The color is looked up by name. A result of 0 or less means it was not found, so the
            // window is left as is and tintManager stays null.
            int resId = ResourceHelper.getId(this, "R.color.colorPrimary");
            if (resId > 0) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                tintManager = new SystemBarTintManager(this);
                // enable status bar tint
                tintManager.setStatusBarTintEnabled(true);
                // 设置顶部状态栏颜色
                tintManager.setStatusBarTintResource(resId);
            }

        }
    }

    protected void setStatusBarTintRes(int color) {
        // The call does nothing when tinting was never set up: before KitKat, when isSetStatusBar
        // is false, or when the color was missing.
        if (tintManager != null) {
            tintManager.setStatusBarTintResource(color);// 通知栏所需颜色
        }
    }

    protected boolean isSetStatusBar() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so each start and stop cycle
        // registers exactly once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // This uses the same condition as the attach in onCreate, so detach runs only when attach
        // did.
        if (mPresenter != null && this instanceof IBaseView) {
            mPresenter.detachView();
            mPresenter = null;
        }
        unSubscribe();
        // Showing dialogs are closed so they do not outlive the destroyed activity's window.
        loadingComplete();
        if (noNetWorkDialog != null)
            noNetWorkDialog.dismiss();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(NetWorkEvent event) {
        // A type of -1 means the network is lost and 1 means it is back; any other value is
        // ignored.
        if (event.getType() == -1) {

            if (noNetWorkDialog == null) {
                // Built once and kept. It is not cancelable, so it closes only through its buttons
                // or a later type 1 event.
                noNetWorkDialog = new MaterialDialog.Builder(this)
                        .title("无网络连接")
                        .content("去开启网络?")
                        .positiveText("是")
                        .negativeText("否")
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                // The positive button opens the system Wi-Fi settings screen.
                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                startActivity(intent);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                dialog.dismiss();
                            }
                        }).cancelable(false).build();
            }
            if (!noNetWorkDialog.isShowing())
                noNetWorkDialog.show();
        } else if (event.getType() == 1) {
            if (noNetWorkDialog != null && noNetWorkDialog.isShowing()) {
                noNetWorkDialog.dismiss();
            }
        }
    }

    /**
     * 取消注册事件，释放资源
     */
    public void unSubscribe() {
        // After a CompositeSubscription is unsubscribed, anything later added to it is
        // unsubscribed right away.
        if (mCompositeSubscription != null)
            mCompositeSubscription.unsubscribe();
    }

    public void addSubscrebe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public void loading(int msgId) {
        // Resolves the string resource and shows that text.
        loading(getResources().getString(msgId));
    }

    public void loading(String msg) {
        // The message is updated even while the dialog is open, so repeated calls change the text
        // of the same dialog.
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void loading() {
        loading("加载中...");
    }

    public void loadingComplete() {
        // Dismisses only when the dialog is showing, so it can be called with no dialog up, as
        // onDestroy does.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
