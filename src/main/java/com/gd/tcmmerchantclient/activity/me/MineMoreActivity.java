/*
 * Settings screen that checks for app updates, logs the merchant out, opens the password and about
 * screens, and switches the backend environment. Every row's click reaches onClick, which either
 * starts another activity or runs one of two network requests. checkVersion and logout build the
 * same Rx chain: the request runs on the io scheduler, a dialog is shown when subscribed, and the
 * result or error is delivered on the main thread to a handle or show method that hides the dialog
 * first. A successful logout clears the stored login state, opens LoginActivity and posts
 * LogoutEvent on RxBus before this screen finishes.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.fastjson.JSONObject;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.LoginActivity;
import com.gd.tcmmerchantclient.event.LogoutEvent;
import com.gd.tcmmerchantclient.dialog.VersionUpdateDialog;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.GetVersionResponse;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.NetworkUtils;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.RxBus;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 类描述：设置
 */
public class MineMoreActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlUpdate; //更新
    private TextView rlAboutUs; //关于我们
    private Button btnLogout; //登出
    /**
     * Row that opens UpPassword; despite the rl prefix it is a TextView, as is rlAboutUs.
     */
    private TextView rlPassword;
    private TextView tvDevelop; //开发环境
    private TextView tvTest; //测试环境
    private TextView tvRelease; //正式环境
    private TextView tvPreRelease; //预发布环境
    /**
     * Environment option bound to R.id.tv_liuqing; selecting it stores environment code 5.
     */
    private TextView tvCustomEnv;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * Container for the environment options, bound to R.id.ll_environmental.
     */
    private LinearLayout llEnvironment;

    /**
     * 检查版本更新
     */
    private void checkVersion() {
        unsubscribe();
        Map<String, String> params = new HashMap<>();
        // The request body is a JSON object with two string fields: os_flag, fixed to
        // merchant_android, and app_version.
        params.put("os_flag", "merchant_android");
        PackageInfo info = NetworkUtils.getPackageInfo(this);
        String version = info.versionName;
        // The sent version is the versionName after ViewUtils.handleVersion, while the label set
        // in initViews shows the raw versionName.
        version = ViewUtils.handleVersion(version);
        params.put("app_version", version);
        // bindToLifecycle ties the subscription to this activity's lifecycle, and subscribeOn
        // moves the request onto the io scheduler.
        Network.getObserve()
                .getVersion(JSONObject.toJSONString(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetVersionResponse>() {
                               // observeOn puts both callbacks on the main thread, so the handlers
                               // may touch views and dialogs directly.
                               @Override
                               public void call(GetVersionResponse getVersionResponse) {
                                   handleVersionResult(getVersionResponse);

                               }
                           }, new
                        Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showRequestError(throwable);
                            }
                        });
    }

    /**
     * 登出
     */
    private void logout() {
        unsubscribe();
        // Same chain shape as checkVersion, but a failure shows the connection error toast, and
        // success is judged in handleLogoutResult.
        Network.getObserve()
                .longOut()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLogoutProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AcceptOrderList>() {
                               @Override
                               public void call(AcceptOrderList homeListEntity) {
                                   handleLogoutResult(homeListEntity);

                               }
                           }, new
                        Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showConnectError(throwable);
                            }
                        }
                );
    }

    /**
     * Posts LogoutEvent to RxBus subscribers before finishing; the caller has already started
     * LoginActivity.
     */
    private void exitApp() {
        RxBus.getInstance().post(new LogoutEvent());
        finish();
    }

    /**
     * 显示登出加载动画
     */
    void showLogoutProgress() {
        showProgressDialog("正在退出，请稍后...");
    }

    /**
     * 标题栏返回事件
     */
    void onBackClick(View v) {
        finish();
    }

    /**
     * 处理登出数据
     */
    void handleLogoutResult(AcceptOrderList homeListEntity) {
        // The dialog is hidden before the check, so it closes whether or not the server reports
        // success; on failure nothing else changes.
        hideProgressDialog();
        String info = homeListEntity.getInfo();
        // Only a success code clears the session, in this order: login flag off, chat SDK logout,
        // push service stopped, cookie emptied, login screen opened, then exitApp.
        if (TextDateUtils.isSuccessCode(homeListEntity.getOp_flag(), info)) {
            //清理本地状态
            PrefsHelper.setIsLogin(this, false);
            //登出小能
            Ntalker.getInstance().logout();
            PushManager.getInstance()
                    .stopService(MyApplication.getSingleInstance());
            PrefsHelper.setCookie(this, "");
            startActivity(new Intent(MineMoreActivity.this, LoginActivity.class));
            exitApp();
        }
    }

    /**
     * 处理版本升级数据
     */
    void handleVersionResult(GetVersionResponse getVersionResponse) {
        hideProgressDialog();
        final String result = getVersionResponse.getOp_flag();
        String info  = "";
        // Success is judged from op_flag alone; an empty string is passed as the info argument.
        if (TextDateUtils.isSuccessCode(result, info)) {
            // The version info goes to VersionUpdateDialog.checkAndShow with this activity as the
            // context.
            VersionUpdateDialog.checkAndShow(this, getVersionResponse.getVersionInfo());
        }
    }

    /**
     * 显示网络连接出错
     */
    void showConnectError(Throwable throwable) {
        hideProgressDialog();
        // The throwable is not inspected; logout failures show this text, while version check
        // failures use showRequestError's text.
        ViewUtils.showToast("网络连接失败");
    }

    /**
     * 显示加载中
     */
    void showLoading() {
        showProgressDialog();
    }

    /**
     * 显示接口请求失败
     */
    void showRequestError(Throwable throwable) {
        hideProgressDialog();
        ViewUtils.showToast("网络请求失败");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_more;
    }

    @Override
    protected void initEvents() {
        // Every row routes through onClick below; all these fields are assigned in initViews, so
        // registration needs initViews to have run first.
        rlUpdate.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        rlPassword.setOnClickListener(this);
        tvDevelop.setOnClickListener(this);
        tvTest.setOnClickListener(this);
        tvPreRelease.setOnClickListener(this);
        tvRelease.setOnClickListener(this);
        tvCustomEnv.setOnClickListener(this);

        // The back arrow set in initViews finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(view);
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.tool_bar);
        toolbarTitle = findViewById(R.id.toolbar_titles);
        // FAKE_BOLD_TEXT_FLAG is added to the existing flag set of the title paint.
        toolbarTitle.setPaintFlags(toolbarTitle.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        // The toolbar becomes the action bar with its built-in title hidden, so only the custom
        // toolbarTitle view shows text.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);

        rlUpdate = findViewById(R.id.rl_updata);
        rlAboutUs = findViewById(R.id.rl_aboutwe);
        btnLogout = findViewById(R.id.btn_logout);
        rlPassword = findViewById(R.id.rl_password);

        TextView textView = (TextView) findViewById(R.id.tv_localversion);
        // Shows the unmodified versionName after a "v" prefix.
        textView.setText("版本号: v" + NetworkUtils.getPackageInfo(this).versionName);

        tvDevelop = findViewById(R.id.tv_develop);
        tvTest = findViewById(R.id.tv_test);
        tvPreRelease = findViewById(R.id.tv_pre_release);
        tvRelease = findViewById(R.id.tv_release);
        tvCustomEnv = findViewById(R.id.tv_liuqing);
        llEnvironment = findViewById(R.id.ll_environmental);
        if (!"2".equals("2")) {
            llEnvironment.setVisibility(View.VISIBLE);
            // Codes map to the values onClick writes: 0 development, 1 test, 2 release, 4
            // pre-release and 5 the custom option.
            switch (PrefsHelper.getElement(MyApplication.getSingleInstance())) {
                case 0:
                    ViewUtils.showToast("开发环境");
                    break;
                case 1:
                    ViewUtils.showToast("测试环境");
                    break;
                case 2:
                    ViewUtils.showToast("正式环境");
                    break;
                case 4:
                    ViewUtils.showToast("预发布环境");
                    break;
                case 5:
                    ViewUtils.showToast("李明");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Environment rows store a code with PrefsHelper.setElement, post LogoutEvent and then end
        // the whole process with System.exit(0), so the break after each exit is never reached;
        // the other rows open a screen or start a request.
        switch (v.getId()) {
            case R.id.tv_develop:
                // Codes written here must match the switch in initViews; no row writes code 3.
                PrefsHelper.setElement(this, 0);
                RxBus.getInstance().post(new LogoutEvent());
                System.exit(0);
                break;
            case R.id.tv_test:
                PrefsHelper.setElement(this, 1);
                RxBus.getInstance().post(new LogoutEvent());
                System.exit(0);
                break;
            case R.id.tv_pre_release:
                PrefsHelper.setElement(this, 4);
                RxBus.getInstance().post(new LogoutEvent());
                System.exit(0);
                break;
            case R.id.rl_password:
                startActivity(new Intent(MineMoreActivity.this, UpPassword.class));
                break;
            case R.id.rl_updata:
                checkVersion();
                break;
            case R.id.rl_aboutwe:
                startActivity(new Intent(MineMoreActivity.this, UsActivity.class));
                break;
            case R.id.btn_logout:
                logout();
                break;
            case R.id.tv_release:
                PrefsHelper.setElement(this, 2);
                RxBus.getInstance().post(new LogoutEvent());
                System.exit(0);
                break;
            case R.id.tv_liuqing:
                PrefsHelper.setElement(this, 5);
                RxBus.getInstance().post(new LogoutEvent());
                System.exit(0);
                break;
            default:
                break;
        }
    }
}
