/*
 * Shows toasts by posting messages to one static Handler, which builds the toast on the thread
 * whose looper was current when init created it. init must run first because it creates that
 * singleton and stores the Context used for resources and toasts, and showToast throws
 * IllegalArgumentException before then. One Toast object is reused, and known network and JSON
 * exception names in the text are replaced with readable messages.
 */
package com.selrevel.framework.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * fragment或者activity的与用户交互的帮助类  功能:Toast
 * 用法:
 * UIHelper.showToast("test");
 * UIHelper.showToast(R.string.app_name);
 */
public class UIHelper extends Handler {

    private static UIHelper instance;
    private static Context context = null;
    private static Toast mToast = null;
    private static final int TYPE_SHOW_TOAST_STRING = 0;
    private static final int TYPE_SHOW_TOAST_RES = 1;
    private static final int TYPE_PRODIALOG_SHOW = 2;
    private static final int TYPE_PRODIALOG_DISMISS = 3;


    /**
     *  toast
     * @param resId  res id
     */
    public static void showToast(int resId) {
        if (instance == null)
            throw new IllegalArgumentException("UIHelper还未初始化....");
        // The resource id travels in arg1 and becomes text only when the message is handled.
        instance.sendMessage(instance.obtainMessage(TYPE_SHOW_TOAST_RES, resId, 0));
    }


    /**
     * showToast，
     *
     * @param text text
     */
    public static void showToast(CharSequence text) {
        if (instance == null) {
            throw new IllegalArgumentException("UIHelper还未初始化....");
        }
        // The text rides in obj; a null text is dropped in handleMessage.
        instance.sendMessage(instance.obtainMessage(TYPE_SHOW_TOAST_STRING, 0, 0, text));
    }



    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case TYPE_SHOW_TOAST_RES:
                inShowToast(msg.arg1);
                break;
            case TYPE_SHOW_TOAST_STRING:
                if (msg != null && msg.obj != null) {
                    inShowToast(msg.obj.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toast
     *
     * @param resId res id
     */
    private void inShowToast(int resId) {
        // Resolves the id with the stored Context, then follows the same filtering path as text.
        inShowToast(context.getResources().getString(resId));
    }

    /**
     * Toast
     *
     * @param text The message to show
     */
    private void inShowToast(CharSequence text) {
        String s = filterMessage(text.toString());
        if (!TextUtils.isEmpty(s)) {
            // Reusing one Toast means repeated calls update a single toast rather than stack new
            // ones.
            if (mToast == null) {
                mToast = Toast.makeText(context, s,
                        Toast.LENGTH_SHORT);
            } else {
                mToast.setText(s);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
            mToast.show();
        }

    }

    /**
     * 异步提示信息初始化
     *
     * @param pContext 应用程序环境
     */
    public static void init(Context pContext) {
        // A later init keeps the existing Handler and its looper but replaces the Context.
        if (instance == null)
            instance = new UIHelper();
        context = pContext;
    }

    /**
     * 过滤服务器返回错误信息
     */
    private String filterMessage(String message) {
        // Checks run in order, so the first matching name wins; unmatched text passes through
        // unchanged.
        if (message.contains("UnknownHostException")) {
            message = "您的网络连接还未连接...";
        } else if (message.contains("SocketException")
                || message.contains("ConnectException")
                || message.contains("ConnectException")) {
            message = "您的网络连接不稳定，请检查网络...";
        } else if (message.contains("ConnectTimeoutException")) {
            message = "网络连接超时，请稍后再试";
        } else if (message.contains("JSONException")) {
            message = "服务器数据错误，请稍后再试...";
        }
        return message;
    }
}
