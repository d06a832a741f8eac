/*
 * Splash screen that checks for an app update, tries a silent login and then moves on. bindView
 * asks the presenter for update info, logs in with stored credentials and schedules a move to
 * MainActivity or GuideActivity after two seconds. If onSuccess brings a higher server version,
 * checkUpdate cancels that move and shows an update dialog. Its buttons either download the new
 * package on a worker thread, continue to the next screen, or end the process. The shared handler
 * and runnable let both the update check and the dialog control the pending move.
 */
package com.meltevo.gift.view.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meltevo.gift.MainActivity;
import com.meltevo.gift.R;
import com.meltevo.gift.model.bean.register.RegBeanData;
import com.meltevo.gift.model.bean.update.UpDateData;
import com.meltevo.gift.presenter.LoginPresenter;
import com.meltevo.gift.util.DisPlaySizeUtils;
import com.meltevo.gift.view.ILoginView;
import com.selrevel.framework.activity.BaseActivity;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.SharedPreferencesUtils;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;
import com.selrevel.framework.widget.CommonDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class WelcomActivity extends BaseActivity implements ILoginView {

    /**
     * Starts true. The download thread sets it to false just before asking packageNotReady to run,
     * and that method acts only when it is false.
     */
    boolean ok=true;
    /**
     * Kept as fields so checkUpdate can remove the pending move and the dialog's later button can
     * post it again.
     */
    private Handler handler;
    private Runnable runnable;

    @Override
    public BasePresenter getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initData();
        String username = SharedPreferencesUtils.getString(this, "username", "");
        String password = SharedPreferencesUtils.getString(this, "password", "");
        // Auto-login runs only when both stored values are non-empty.
        if (!TextUtils.isEmpty(username)&&!TextUtils.isEmpty(password)){
            ((LoginPresenter) mPresenter).login(username,password);
        }else{
            Logger.e("不能自动登录.");
        }
        // Read once here. The lambda captures this value, so a later change to the preference does
        // not affect this launch.
        boolean guide = SharedPreferencesUtils.getBoolean(this, "guide", false);
        handler = new Handler();
        runnable=()->{
            Intent intent;
            if (guide) {
                intent = new Intent(this, MainActivity.class);
            } else {
                intent = new Intent(this, GuideActivity.class);
            }
            startActivity(intent);
            finish();
        };
        // The update answer can cancel the move only if it arrives within these 2000 ms.
        handler.postDelayed(runnable, 2000);

    }
    private void initData() {
        ((LoginPresenter) mPresenter).getUpDateInfo();
    }


    @Override
    public int getContentLayout() {
        return R.layout.welcome;
    }

    @Override
    public void saveUser(RegBeanData userBean) {
        // Only logs. Nothing from userBean is kept.
        Logger.e("自动登录成功.");
    }

    @Override
    public void getCodeSuc() {

    }

    @Override
    public void onSuccess(Object obj) {
        // Only update info is handled here. Any other result object is ignored.
        if (obj instanceof  UpDateData){
            UpDateData data=(UpDateData)obj;
            int server_version = data.getVersion();
            checkUpdate(server_version,data);
        }
    }

    /**
     * Compares against the installed versionCode. For example, server 12 and installed 11 cancels
     * the move and opens the dialog, while 11 or lower changes nothing.
     */
    private void checkUpdate(int server_version,UpDateData data) {
        try{
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            if (server_version>versionCode){
                handler.removeCallbacks(runnable);
                update(data);
            }

        }catch(PackageManager.NameNotFoundException e) {
            // Only the stack trace is printed, and the scheduled move stays in place.
            e.printStackTrace();
        }
    }

    private void update(UpDateData data) {
        View content = View.inflate(this, R.layout.dlg_updata, null);
        // The dialog is the screen width minus 60 dp wide and cannot be cancelled, so only its
        // buttons close it.
        final CommonDialog dialog = new CommonDialog(this, content, DisPlaySizeUtils.getSreenWidth(this)- DisPlaySizeUtils.dip2px(this, 60), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView tv_content =(TextView) content.findViewById(R.id.tv_content);
        tv_content.setText(data.getDes());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        boolean force;
        // Only a value of exactly 1 makes the update forced. Any other value makes it optional.
        if (data.getForce() == 1){
            force=true;
        }else {
            force=false;
        }
        final ProgressBar pb =(ProgressBar) content.findViewById(R.id.pb);
        final View tr_btn = content.findViewById(R.id.tr_btn);
        Button btn_download =(Button) content.findViewById(R.id.btn_update);
        btn_download.setOnClickListener(v -> {
            // Swaps the buttons for the progress bar before the download starts.
            tr_btn.setVisibility(View.GONE);
            pb.setVisibility(View.VISIBLE);
            download(pb,data.getUrl(),dialog);
        });
        Button btn_exit =(Button) content.findViewById(R.id.btn_exit);
        if(!force){
            btn_exit.setText("下次更新");
        }
        btn_exit.setOnClickListener(v -> {
            // A forced update has no way past it: exit ends the process. An optional one posts the
            // move at once, with no delay.
            if (force){
                dialog.dismiss();
                System.exit(0);
            }else{
                dialog.dismiss();
                handler.post(runnable);
            }
        });
        dialog.show();
    }

    private void download(ProgressBar progressBar,String urls,CommonDialog dialog){
        // Uses a fixed target file. FileOutputStream truncates it, so each download overwrites the
        // previous one.
        File updateDir = new File("/sdcard/update");
        if(!updateDir.exists()){
            updateDir.mkdir();
        }
        final File file = new File("/sdcard/update/updata.apk");
        progressBar.setProgress(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(urls);
                    try {
                        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                        InputStream is;
                        FileOutputStream fos;
                        int numRead;
                        // getContentLength returns -1 when the length is unknown, which also falls
                        // into the too-small branch below.
                        int length = conn.getContentLength();
                        // A too small package means the server has not finished building it yet
                        if (length<921600){
                            ok=false;
                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }
                            // The toast must be shown on the main thread, so packageNotReady is
                            // posted there.
                            runOnUiThread(WelcomActivity.this::packageNotReady);
                        }else {
                            // Progress is counted in bytes, against the total length.
                            progressBar.setMax(length);
                            is = conn.getInputStream();
                            fos = new FileOutputStream(file);
                            byte[] buf = new byte[1024];
                            conn.connect();
                            double count = 0;
                            int i=0;
                            // The body is copied only when the response code is below 400.
                            if (conn.getResponseCode() < 400) {
                                while (count <= 100) {
                                    if (is != null) {
                                        // Progress moves forward by the buffer size on each read.
                                        // For example, after three reads it shows 3072.
                                        i=i+1024;
                                        progressBar.setProgress(i);
                                        numRead = is.read(buf);
                                        if (numRead <= 0) {
                                            // read returns -1 at end of stream, and that ends the
                                            // copy.
                                            break;
                                        } else {
                                            fos.write(buf, 0, numRead);
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            } else {
                                UIHelper.showToast( "连接超时.");
                            }
                            dialog.dismiss();
                            conn.disconnect();
                            // The streams are closed before the signer check, so the archive on
                            // disk is complete when it is parsed.
                            fos.close();
                            is.close();
                            // The installer opens only for an archive with this app's package name
                            // and the same signatures. Any other archive is deleted.
                            if (matchesInstalledSigner(file)) {
                                Intent intent=new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                startActivity(intent);
                            } else {
                                file.delete();
                            }
                            // The process ends in both branches. The installer was started with
                            // FLAG_ACTIVITY_NEW_TASK, so it runs in its own task.
                            System.exit(0);
                        }
                    } catch(IOException e) {
                        e.printStackTrace();
                        // The dialog gets its buttons back, so the user can try again, go on or exit.
                        UIHelper.showToast("更新下载失败,请稍后重试!");
                        // Views may only be changed on the main thread, so this code is posted
                        // from the worker thread.
                        runOnUiThread(() -> {
                            progressBar.setVisibility(View.GONE);
                            dialog.findViewById(R.id.tr_btn).setVisibility(View.VISIBLE);
                        });
                    }
                } catch(MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /** The download thread's answer to a package that is still being built. */
    private void packageNotReady() {
        // The toast is shown first, and then the whole process ends.
        if (!ok){
            Toast.makeText(this, "服务器正在努力生成包中,请稍后重试!", Toast.LENGTH_SHORT).show();
            System.exit(0);
        }
    }

    /**
     * Returns false if the archive cannot be parsed, has no signatures, or has a different package
     * name. Otherwise it requires non-empty installed signatures that equal the archive's element
     * by element. If the lookup of this app's own package fails, the result is false as well.
     */
    private boolean matchesInstalledSigner(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A failed request leaves the scheduled move to the next screen untouched.
     */
    @Override
    public void onFailure(String message) {

    }
}
