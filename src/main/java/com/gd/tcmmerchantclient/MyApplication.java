/*
 * Process-wide application object that stores itself as a static singleton, caches the screen
 * size, installs the default crash handler and initializes two chat SDKs at startup. If
 * preferences mark the user as logged in, it replays a login with the saved account on an IO
 * thread. The reply goes to LoginBeanAction and errors go to ApplicationErrorAction, both on the
 * main thread. saveLoginInfo copies the session and store fields into preferences only when
 * op_flag is "success".
 */
package com.gd.tcmmerchantclient;

import android.app.Application;
import android.util.DisplayMetrics;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gd.tcmmerchantclient.entity.LoginBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.location.LocationReporter;
import com.gd.tcmmerchantclient.util.LocationHelper;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import cn.xiaoneng.uiapi.Ntalker;
import io.rong.imkit.RongIM;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so getSingleInstance returns null before the Application has been created.
     */
    private static MyApplication singleInstance;

    public int screenWidth;
    public int screenHeight;
    /**
     * 启动页的一次定位
     */
    public LocationHelper apiCache;
    /**
     * MTabActivity 创建的定位客户端和它的监听
     */
    public static LocationClient locationClient;
    public static LocationReporter helper;
    public static LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;

    public static MyApplication getSingleInstance() {
        return singleInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK and login steps run, so code reached from them can already get
        // the application through getSingleInstance.
        singleInstance = this;
        // These are pixel sizes taken once at process start; nothing here refreshes them later,
        // for example on rotation.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler(this));
        RongIM.init(this);
        Ntalker.getInstance().initSDK(this, "YOUR_NTALKER_SITE_ID", "YOUR_NTALKER_SDK_KEY");
        // 已登录过：用保存的账号重新登录，刷新会话和店铺信息
        if (PrefsHelper.getIsLogin(this)) {
            Map<String, String> params = new HashMap<>();
            params.put("username", PrefsHelper.getUsername(this));
            params.put("password", PrefsHelper.getPassword(this));
            params.put("drivice", "androidApp");
            params.put("clientid", "");
            // The parameters are serialized to a JSON object string. subscribeOn moves the request
            // to the IO scheduler and observeOn delivers the result on the main thread.
            Network.getObserveHttps().login(new Gson().toJson(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LoginBeanAction.create(this), ApplicationErrorAction.create());
        }
    }

    /**
     * The throwable is ignored, so every failure shows the same message.
     */
    static void showConnectError(Throwable throwable) {
        ViewUtils.showToast("服务器连接失败");
    }

    void saveLoginInfo(LoginBean loginBean) {
        // Putting the literal first means a null op_flag skips the save instead of throwing. On
        // success, getStore_info must be non-null.
        if ("success".equals(loginBean.getOp_flag())) {
            PrefsHelper.setCookie(this, loginBean.getSessionid());
            PrefsHelper.setUserId(this, loginBean.getStore_info().getUserId());
            PrefsHelper.setStoreID(this, loginBean.getStore_info().getStore_id());
            PrefsHelper.setStoreTelephone(this, loginBean.getStore_info().getStore_telephone());
            PrefsHelper.setStoreName(this, loginBean.getStore_info().getStore_name());
        }
    }
}
