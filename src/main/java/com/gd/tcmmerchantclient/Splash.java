/*
 * Launch screen that prepares device state and then routes the user. initViews sets up the status
 * bar, clears the location store, resets the saved coordinates, starts a location request whose
 * outcome leads to the version check, and calls getKey to fetch a request key over HTTPS.
 * initEvent logs in with the stored username and password. handleLogin then saves the session,
 * sets up push and chat, and routes through routeHandler to the main tab screen or the login
 * screen. The environment tabs store a server index and end the process.
 */
package com.gd.tcmmerchantclient;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.gd.tcmmerchantclient.activity.LoginActivity;
import com.gd.tcmmerchantclient.dialog.LocationDialog;
import com.gd.tcmmerchantclient.dialog.VersionUpdateDialog;
import com.gd.tcmmerchantclient.entity.GetVersionResponse;
import com.gd.tcmmerchantclient.entity.KeyBean;
import com.gd.tcmmerchantclient.entity.LoginBean;
import com.gd.tcmmerchantclient.entity.RongToken;
import com.gd.tcmmerchantclient.util.BadgeUtils;
import com.gd.tcmmerchantclient.util.ConversationListener;
import com.gd.tcmmerchantclient.util.LocationHelper;
import com.gd.tcmmerchantclient.util.NetworkUtils;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.service.GetuiIntentService;
import com.gd.tcmmerchantclient.service.GetuiService;
import com.gd.tcmmerchantclient.service.SubmitErrorService;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Splash extends BaseActivity {

    /**
     * Used only to call delete at the start of initViews; it is built with the application
     * context, not with this activity.
     */
    private com.gd.tcmmerchantclient.util.LocationDao cacheCleaner = new com.gd.tcmmerchantclient.util.LocationDao(MyApplication
            .getSingleInstance());
    /**
     * While this is true, handleLogin shows an update prompt instead of routing, and the activity
     * stays on the splash screen.
     */
    private boolean mustUpdate = false;
    private GetVersionResponse versionResponse = null;
    private TextView developTab;
    private TextView testTab;
    private TextView preReleaseTab;
    private TextView releaseTab;
    private LinearLayout environmentLayout;

    /**
     * Created on the main thread as the activity is constructed, so its messages run there. A what
     * of 0 starts SubmitErrorService and the main tab activity; 1 opens LoginActivity. Both finish
     * the splash, so Back does not return to it, and any other code is ignored.
     */
    private Handler routeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent;

            switch (msg.what) {
                case 0:
                	intent = new Intent(Splash.this, SubmitErrorService.class);
                	startService(intent);
                	intent = new Intent(Splash.this, MTabActivity.class);
                    startActivity(intent);
                    finish();
                    break;

                case 1:

                	intent = new Intent(Splash.this, LoginActivity.class);
                    startActivity(intent);
                    finish();

                    break;

                default:
                    break;
            }
        }

    };

    /**
     * A stored login flag of true gives 0 and false gives 1; the message is posted with zero
     * delay, so it runs after the current callback returns rather than inside it.
     */
    private void routeByLoginState() {
        Message message = Message.obtain();

        if (com.gd.tcmmerchantclient.util.PrefsHelper.getIsLogin(this)) {
            message.what = 0;
        } else {
            message.what = 1;
        }
        routeHandler.sendMessageDelayed(message, 0);
    }

    private void checkVersion() {
        // Without a connection only a toast is shown, and no version request is made.
        if (NetworkUtils.isConnect(this)) {
            Map<String, String> params = new HashMap<>();
            params.put("os_flag", "merchant_android");
            params.put("app_version", NetworkUtils.getPackageInfo(this).versionName);

            // The request runs on the io scheduler and results come back on the main thread so a
            // dialog can be shown; errors are dropped, and only an op_flag of "success" reaches
            // VersionUpdateDialog.checkAndShow.
            Network.getObserve().version(new Gson().toJson(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<GetVersionResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(GetVersionResponse getVersionResponse) {
                            if ("success".equals(getVersionResponse.getOp_flag())) {
                                VersionUpdateDialog.checkAndShow(Splash.this, getVersionResponse.getVersionInfo());
                            }
                        }
                    });
        } else {
            Toast.makeText(this, "网络无连接", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("NewApi")
    private void setupUnreadBadge() {
        // Listens only to unread counts of private conversations; if RongIM returns no instance,
        // the badge is never set.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongIM.OnReceiveUnreadCountChangedListener() {
                @Override
                public void onMessageIncreased(int i) {
                    // A positive count sets the launcher badge to that number using a placeholder
                    // notification; a count of zero or less resets the badge.
                    if (i > 0) {
                        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        Notification notification = new Notification.Builder(Splash.this)
                                .setContentTitle("您有新的消息")
                                .setContentText(" ")
                                .setSmallIcon(R.drawable.ic_launcher)
                                .build();
                        BadgeUtils.setBadgeCount(notification, Splash.this, i);
                    } else {
                    	Notification notification = new Notification.Builder(Splash.this)
                                .setContentTitle("您有新的消息")
                                .setContentText(" ")
                                .setSmallIcon(R.drawable.ic_launcher)
                                .build();
                        BadgeUtils.resetBadgeCount(notification, Splash.this);
                    }
                }
            }, Conversation.ConversationType.PRIVATE);
        }
    }

    /**
     * Requests a chat token on the io scheduler; a failure shows a toast through the application
     * context, and a result goes to connectRongCloud.
     */
    protected void fetchRongToken() {
        Network.getObserve().gettoken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<RongToken>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.getSingleInstance(), "聊天服务连接失败",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(RongToken rongToken) {
                        connectRongCloud(rongToken);
                    }
                });
    }

    /**
     * Stores index 2, the release entry in the ServerConfig table, and ends the process;
     * ServerConfig reads the index only in its static initializer, so a new value can matter only
     * after a restart.
     */
    void selectReleaseEnv(View v) {
        com.gd.tcmmerchantclient.util.PrefsHelper.setElement(this, 2);
        System.exit(0);
    }

    /**
     * The key and its expiry are saved only when TextDateUtils.isSuccessCode accepts op_flag and
     * info; otherwise the stored values stay as they were.
     */
    void saveKey(KeyBean keyBean){
        if(TextDateUtils.isSuccessCode(keyBean.op_flag, keyBean.info)){
            String key = keyBean.key;
            String expiryData = keyBean.expiry_date;
            PrefsHelper.setKey(this, key);
            PrefsHelper.setExpiryData(this, expiryData);
        }
    }

    /**
     * The outcome depends on op_flag. A success saves the session and continues setup, "fail"
     * opens LoginActivity, and "error" shows a toast and closes the splash. Any other flag does
     * nothing and leaves the splash showing.
     */
    void handleLogin(LoginBean bean) {
        if (TextDateUtils.isSuccessCode(bean.getOp_flag(), bean.getInfo())) {
            // The session id is saved as the cookie before the chat token request below is made.
            PrefsHelper.setCookie(this, bean.getSessionid());

            // Push is initialized and its intent service registered before getClientid is read and
            // stored.
            PushManager.getInstance().initialize(getApplicationContext(),GetuiService.class);
            PushManager.getInstance().registerPushIntentService(getApplicationContext(),GetuiIntentService.class);
            com.gd.tcmmerchantclient.util.PrefsHelper.setclientID(Splash.this, PushManager.getInstance().getClientid(Splash.this));

            if (com.gd.tcmmerchantclient.util.PrefsHelper.getIsLogin(this)) {
    			Toast.makeText(Splash.this, "登录成功", Toast.LENGTH_SHORT).show();
    	    }

            fetchRongToken();

            if (mustUpdate) {
            	Toast.makeText(this, "请先更新到最新版本!", Toast.LENGTH_SHORT).show();
            } else {
                // routeByLoginState reads the flag before setIsLogin(true) below writes it, so a
                // flag that is still false here posts message 1 and opens LoginActivity.
                routeByLoginState();

                com.gd.tcmmerchantclient.util.PrefsHelper.setIsLogin(this, true);
            }
        } else if ("fail".equals(bean.getOp_flag())) {
            // mustUpdate blocks navigation on this path as well, which leaves the user on the
            // splash screen.
            if (mustUpdate) {
            	Toast.makeText(this, "请先更新到最新版本!", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        } else if ("error".equals(bean.getOp_flag())) {
        	Toast.makeText(this, "服务器连接失败", Toast.LENGTH_SHORT).show();
        	finish();
        }
    }

    protected void connectRongCloud(RongToken rongToken) {
        // Any op_flag other than "success" is ignored without feedback.
        if ("success".equals(rongToken.getOp_flag())) {
            com.gd.tcmmerchantclient.util.PrefsHelper.setToken(this, rongToken.getRongCloudToken());
            RongIM.setConversationBehaviorListener(new ConversationListener());
            RongIM.connect(rongToken.getRongCloudToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String s) {
                    // Once connected, the input extensions of private conversations are replaced
                    // with just the image picker and camera providers. The unread badge listener
                    // is registered only then, after the connection succeeds.
                    InputProvider.ExtendProvider[] mProviders = {
                    		new ImageInputProvider(RongContext.getInstance()),  // 图片选择
                            new CameraInputProvider(RongContext.getInstance())  // 相机
                    };

                    RongIM.resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, mProviders);
                    setupUnreadBadge();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                	// The error code's text itself is shown as the toast.
                	Toast.makeText(Splash.this, errorCode.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Stores index 4, the pre-release entry, then ends the process.
     */
    void selectPreReleaseEnv(View v) {
        com.gd.tcmmerchantclient.util.PrefsHelper.setElement(this, 4);
        System.exit(0);
    }

    /**
     * Stores index 1, the test entry, then ends the process.
     */
    void selectTestEnv(View v) {
        com.gd.tcmmerchantclient.util.PrefsHelper.setElement(this, 1);
        System.exit(0);
    }

    /**
     * Stores index 0, the development entry, then ends the process.
     */
    void selectDevelopEnv(View v) {
        com.gd.tcmmerchantclient.util.PrefsHelper.setElement(this, 0);
        System.exit(0);
    }

    /**
     * Builds the key request: the plain text appid=<id>&posttime=<current millis> is sent
     * AES-encrypted as postdata, with its uppercased MD5 hex as siganature.
     */
    public void getKey() {
        Map<String, Object> params = new HashMap<>();
        long time = System.currentTimeMillis();

        CryptoUtil crypto = new CryptoUtil();
        String appId = "YOUR_APP_ID";
        String key = "YOUR_AES_KEY_16B";
        String data = "appid=" + appId + "&posttime=" + time;
        String postData = null;
        // If encryption or hashing throws, the stack trace is printed and the request still goes
        // out with whichever params were set before the failure, possibly none.
        try {
            postData = crypto.aesEncrypt(data, key);
            params.put("postdata", postData);
            params.put("siganature", crypto.new Digest().MD5(data).toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // switchSchedulers from BaseActivity sets the threads; a failure only shows a toast, and
        // nothing is stored.
        Network.getObserveHttps().getKey(new Gson().toJson(params))
                .compose(Splash.this.<KeyBean>switchSchedulers())
                .subscribe(new Action1<KeyBean>() {
                               @Override
                               public void call(KeyBean bean) {
                                    saveKey(bean);
                                }
                            },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ViewUtils.showToast("服务器连接失败");
                            }
                        }
                );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    public void initEvent() {
        // The login day is stored as zero-padded year-month-day text in the device's default time
        // zone.
        Date day = new Date(System.currentTimeMillis());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String dayTostring = df.format(day);
        PrefsHelper.setLoginTime(getApplicationContext(), dayTostring);
        Map<String, String> params = new HashMap<>();
        params.put("username", PrefsHelper.getUsername(this));
        params.put("password", PrefsHelper.getPassword(this));
        params.put("drivice", "androidApp");
        // clientid is sent empty here; handleLogin stores the push client id after a successful
        // response.
        params.put("clientid", "");

        Network.getObserveHttps().login(new Gson().toJson(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<LoginBean>() {
                            @Override
                            public void call(LoginBean loginBean) {
                                handleLogin(loginBean);
                            }
                        },
                        new Action1<Throwable>() {
                            // On a network failure the splash is replaced by the login screen.
                            @Override
                            public void call(Throwable throwable) {
                                ViewUtils.showToast("服务器连接失败");
                                startActivity(new Intent(Splash.this, LoginActivity.class));
                                finish();
                            }
                        }
                );
    }

    /**
     * developTab and the other tabs are assigned in initViews and are dereferenced here, so
     * initViews must run first or this throws NullPointerException.
     */
    @Override
    protected void initEvents() {
        developTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectDevelopEnv(v);
			}
		});

        testTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTestEnv(v);
			}
		});

        preReleaseTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPreReleaseEnv(v);
            }
        });

        releaseTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectReleaseEnv(v);
			}
		});
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // On KitKat the status bar is made translucent; on Lollipop and later that flag is cleared
        // again, and the layout instead extends under a transparent status bar drawn by the
        // window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明通知栏
        }
        // 5.0以上沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        cacheCleaner.delete();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            ViewUtils.showToast("您的手机系统版本较低，可能会出现不稳定情况！");
        }

        // The stored coordinates are reset to "0" before the new location request starts.
        com.gd.tcmmerchantclient.util.PrefsHelper.setLat(MyApplication.getSingleInstance(), "0");
        com.gd.tcmmerchantclient.util.PrefsHelper.setLng(MyApplication.getSingleInstance(), "0");

        // The LocationHelper is kept on the application. A location fix destroys it and runs the
        // version check. A failure shows LocationDialog: OK opens system settings and closes the
        // splash, and cancel still runs the version check.
        MyApplication.getSingleInstance().apiCache = new LocationHelper(Splash.this, new LocationHelper.LocationListener() {

            @Override
            public void onAoutoLocationSuccess(LocationHelper apiCache, BDLocation info) {
                apiCache.destroy();
                checkVersion();
            }

            @Override
            public void onAoutoLocationFail() {
            	LocationDialog locationDialog = new LocationDialog(Splash.this);
				locationDialog.show();
				locationDialog.setOkListener(new LocationDialog.LocationDialogListener() {
					@Override
					public void clickOk() {
						Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		                startActivity(intent);
		                finish();
					}

					@Override
					public void clickCancle() {
						checkVersion();
					}
				});
            }
        });
        // The location client is started only after its listener has been attached.
        MyApplication.getSingleInstance().apiCache.client.start();

        developTab = (TextView) findViewById(R.id.tv_develop);
        testTab = (TextView) findViewById(R.id.tv_test);
        preReleaseTab = (TextView) findViewById(R.id.tv_pre_release);
        releaseTab = (TextView) findViewById(R.id.tv_release);
        environmentLayout = (LinearLayout) findViewById(R.id.ll_environmental);

        // The negated literal comparison is always false, so the environment layout is not made
        // visible and no environment toast appears.
        if (!"2".equals("2")) {
            environmentLayout.setVisibility(View.VISIBLE);
            int element = com.gd.tcmmerchantclient.util.PrefsHelper.getElement(MyApplication.getSingleInstance());

            switch (element) {
                case 0:
                    ViewUtils.showToast("开发环境");
                    break;

                case 1:
                    ViewUtils.showToast("测试环境");
                    break;

                case 4:
                    ViewUtils.showToast("预发布环境");
                    break;
                case 2:
                    ViewUtils.showToast("正式环境");
                    break;
                default:
                    break;
            }
        }
        // getKey is called here, without waiting for the location request or depending on its
        // outcome.
        getKey();
    }
}
