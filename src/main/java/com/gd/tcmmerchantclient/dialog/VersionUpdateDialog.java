/*
 * Offers an app update when the server-reported version is above the installed one, then downloads
 * the package into the public Downloads folder and hands it to the system installer. checkAndShow
 * is the entry point: it sets the shared static apkFile, then either builds the dialog, which sets
 * up its views and shows itself, or deletes any stale package and resets the stored progress.
 * Download progress and the last cleanup time are kept in PrefsHelper, so a package completed in
 * an earlier session can be installed without downloading it again. When the update flag is
 * "true", the cancel button is hidden and back is swallowed. Before installing, the archive's
 * package name and signatures must match the installed app.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.Splash;
import com.gd.tcmmerchantclient.activity.me.MineMoreActivity;
import com.gd.tcmmerchantclient.entity.VersionInfo;
import com.gd.tcmmerchantclient.util.DownloadTask;
import com.gd.tcmmerchantclient.util.NetworkUtils;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.ProgressResponseBody;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;

import java.io.File;
import java.util.Arrays;

/**
 * 版本更新
 */

public class VersionUpdateDialog extends Dialog {
    private DownloadTask downloadTask;
    /**
     * Static and assigned only in checkAndShow, which runs before the private constructor.
     * setupViews and every handler read the path set there.
     */
    private static File apkFile;
    /**
     * Default source, replaced by the version info's Android URL when that is not blank.
     */
    private String downloadUrl="https://downloads.example/down/seller/shop_seller.apk";//下载地址
    /**
     * Keeps the first content length reported. Later reports do not overwrite it.
     */
    private long totalLength;
    private final VersionInfo versionInfo;
    private TextView versionText,okButton,cancelButton,infoText,contentText;
    private View dividerView;
    private Activity activity;
    /**
     * Only set for forced updates. An optional update dismisses on OK, so no later tap sees it
     * true.
     */
    private boolean downloaded=false;//下载标志  true：已开始下载  false:未开始下载

    /**
     * Private because it wires the views and calls show itself, so constructing it from
     * checkAndShow is all the caller does.
     */
    private VersionUpdateDialog(Activity activity, VersionInfo version) {
        super(activity);
        this.activity=activity;
        this.versionInfo = version;
        // Must come before setContentView in setupViews, since window features cannot be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setCancelable(true);
        setupViews();
        show();
    }

    private void setupViews() {
        // The interval is 30 × 60 × 1000 = 1,800,000 ms. The timestamp is written only here, so
        // the interval is measured from the last cleanup, not from the last download.
        if (System.currentTimeMillis() - PrefsHelper.getDownloadTime() >= 30 * 60 * 1000) {//下载间隔超过30分钟则清空apk
            if (apkFile.exists()){
                apkFile.delete();
            }
            PrefsHelper.setDownloadTime(System.currentTimeMillis());
        }
        setContentView(R.layout.version_dialog);
        infoText=(TextView)findViewById(R.id.tv_info);
        versionText = (TextView) findViewById(R.id.tv_version_code);
        okButton = (TextView) findViewById(R.id.tv_ok);
        cancelButton = (TextView) findViewById(R.id.tv_cancle);
        contentText = (TextView) findViewById(R.id.tv_update_content);
        dividerView = findViewById(R.id.line_view);
        // For a forced update, back goes to keyListener and outside taps do not close the dialog.
        if ("true".equalsIgnoreCase(versionInfo.getUpdate_flag())) {//强制更新
            cancelButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            setOnKeyListener(keyListener);
            setCanceledOnTouchOutside(false);
        }
        // Applied to every update, so back never cancels even an optional one. Optional updates
        // close through the buttons.
        setCancelable(false);
        versionText.setText("版本号: V" + versionInfo.getVersion());
        if(!TextDateUtils.isBlank(versionInfo.getVersion_info())){
            contentText.setText(versionInfo.getVersion_info());
        }else{
            contentText.setVisibility(View.GONE);
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever happens next, a Splash host gets its initEvent call first.
                if (activity instanceof Splash){
                    ((Splash)activity).initEvent();
                }
                // Repeat taps on a forced update: a complete download (progress 100) installs, and
                // anything less only shows a "downloading" toast rather than starting a second
                // download.
                if (downloaded&&apkFile.exists()){
                    if (PrefsHelper.getDownloadProgress() ==100){
                        startInstall();
                    }else{
                        ViewUtils.showToast("下载中...");
                    }
                }else{
                    if ("true".equalsIgnoreCase(versionInfo.getUpdate_flag())) {//强制更新
                        downloaded=true;
                    }else{
                        dismiss();
                    }
                    // A package left complete from an earlier session installs at once. Otherwise
                    // progress resets to 0 and a fresh download starts at byte 0.
                    if (PrefsHelper.getDownloadProgress()==100&&apkFile.exists()){
                        startInstall();
                    }else{
                        PrefsHelper.setDownloadProgress(0);
                        ViewUtils.showToast("开始下载...");
                        if(!TextDateUtils.isBlank(versionInfo.getAndroid_url())){
                            downloadUrl=versionInfo.getAndroid_url();
                        }
                        downloadTask=new DownloadTask(downloadUrl, apkFile, new ProgressResponseBody.ProgressListener() {

                            @Override
                            public void updateProgress(long byteRead, boolean done) {
                            }

                            @Override
                            public void onPreExecute(long contentLength) {
                                if (totalLength == 0) {
                                    totalLength = contentLength;
                                }


                            }
                            @Override
                            public void updateDownLoadState(boolean downloadState) {
                                // Progress becomes 100 only if the install passes the signature
                                // check. A failed check leaves it at 0 through startInstall, so
                                // the next tap downloads again.
                                if (downloadState){
                                    if (startInstall()){
                                        PrefsHelper.setDownloadProgress(100);
                                    }
                                }
                            }
                        });
                        downloadTask.download(0);
                    }
                }
            }
        });
        // Wired only when the button is visible, which means only for optional updates.
        if (cancelButton.getVisibility()==View.VISIBLE){
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof Splash){
                        ((Splash)activity).initEvent();
                    }
                    dismiss();

                }
            });
        }
    }

    /**
     * On a failed check, deletes the package, resets progress and returns false. Otherwise it
     * opens the file with the package-archive MIME type in a new task and returns true.
     */
    private boolean startInstall() {
        if (!hasMatchingSignature()) {
            apkFile.delete();
            PrefsHelper.setDownloadProgress(0);
            ViewUtils.showToast("安装包校验失败");
            return false;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        activity.startActivity(install);
        return true;
    }

    private boolean hasMatchingSignature() {
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            // All of these must hold: the archive parses, its package name equals this app's, it
            // carries at least one signature, and its signature array equals the installed one
            // element by element in order. An unknown installed package returns false.
            return archive != null && activity.getPackageName().equals(archive.packageName)
                    && archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 检查并显示版本信息对话框
     */
    public static boolean checkAndShow(Activity activity, VersionInfo versionInfo) {
        boolean result=false;
        // Set before the dialog exists, because the constructor and its handlers read this fixed
        // path.
        apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "shop_seller.apk");
        try {
            PackageInfo packageInfo = NetworkUtils.getPackageInfo(activity);
            // Both versions are compared as doubles. For example, a server "2.1" against an
            // installed value that handleVersion turns into "2.0" shows the dialog, and equal
            // values fall to the else branch.
            if (Double.parseDouble(versionInfo.getVersion()) > Double.parseDouble(ViewUtils.handleVersion(packageInfo.versionName))) {
                new VersionUpdateDialog(activity, versionInfo);
                result=true;
            }
            else {
                // Already current: removes any leftover package, resets the stored progress, and
                // tells a MineMoreActivity host that no update exists.
                if (apkFile.exists()){
                    apkFile.delete();
                }
                if (activity instanceof Splash){
                    ((Splash)activity).initEvent();
                }
                if (activity instanceof MineMoreActivity){
                    ViewUtils.showToast("APP已是最新版本");
                }
                PrefsHelper.setDownloadProgress(0);
            }
        } catch (Exception e) {
            // Any exception, such as a version string that Double cannot parse, is printed, and
            // the method returns false with no dialog.
            e.printStackTrace();
        }
        return result;
    }

    protected WindowManager.LayoutParams applyLayoutParams(WindowManager.LayoutParams layoutParams) {
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is 84% of the screen width, truncated: 1080 px gives 907 (from 907.2).
        layoutParams.width=(int)(MyApplication.getSingleInstance().screenWidth*0.84);
        return layoutParams;
    }

    @Override
    public void show(){
        super.show();
        // Reapplied on every show, so the size holds for each display.
        getWindow().setAttributes(applyLayoutParams(getWindow().getAttributes()));
    }

    private DialogInterface.OnKeyListener keyListener=new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the first back press, not an auto-repeat, is consumed: a Splash host finishes,
            // and elsewhere nothing happens. Other keys are not consumed.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
                if (activity instanceof Splash){
                    ((Splash)activity).finish();
                }
                return true;
            }else{
                return false;
            }
        }
    };
}
