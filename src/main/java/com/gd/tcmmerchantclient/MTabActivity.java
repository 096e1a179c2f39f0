package com.gd.tcmmerchantclient;

import android.app.TabActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gd.tcmmerchantclient.activity.ConVersationListActivity;
import com.gd.tcmmerchantclient.activity.FirstNoticeActivity;
import com.gd.tcmmerchantclient.activity.OrderActivityTwo;
import com.gd.tcmmerchantclient.activity.home.HomeActivity;
import com.gd.tcmmerchantclient.activity.me.MineActivityOne;
import com.gd.tcmmerchantclient.entity.RongBean;
import com.gd.tcmmerchantclient.event.LogoutEvent;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.location.LocationReporter;
import com.gd.tcmmerchantclient.food.CommitLocationTask;
import com.gd.tcmmerchantclient.food.LocationRequestTask;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.RxBus;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 底部选项卡[商铺]Activity
 */
public class MTabActivity extends TabActivity {
    private TabHost tabHost;
    /**
     * Static, so the double-press flag is shared by every instance in the process.
     */
    private static Boolean exitPressed = false;
    private Timer taskTimer = null;
    private Timer commitTimer = null;
    private TimerTask taskTimerTask = null;
    private TimerTask commitTimerTask = null;
    private String mode = "";
    private String changeTab = "";
    private TextView redPointView;
    private String lastRongUserId = "";
    private Subscription busSubscription;
    private Handler noticeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only what == 1 is handled. It opens the first-notice screen on the main thread.
                case 1:
                    MTabActivity.this.startActivity(new Intent(MTabActivity.this, FirstNoticeActivity.class));
                    break;
                default:
                    break;
            }
        }
    };

    private void selectTabByMode() {
        mode = getIntent().getStringExtra("mode");
        // Read before addTabs, because the tabs are cleared and rebuilt.
        int currentIndex = tabHost.getCurrentTab();
        addTabs();
        // The four order modes all select tab 1. Any other mode, including null, restores the
        // previous tab.
        if ("prepareOrder".equalsIgnoreCase(mode)) {
            tabHost.setCurrentTab(1);
        } else if ("shipLabel".equalsIgnoreCase(mode)) {
            tabHost.setCurrentTab(1);
        } else if ("unFinishOrder".equalsIgnoreCase(mode)) {
            tabHost.setCurrentTab(1);
        } else if ("toSure".equalsIgnoreCase(mode)) {
            tabHost.setCurrentTab(1);
        } else {
            tabHost.setCurrentTab(currentIndex);
        }
    }

    private void initTabHost() {
        tabHost = getTabHost();
    }

    /**
     * 添加底部四个Tab
     */
    private void addTabs() {
        // Cleared first so repeated calls don't add duplicates. Tab indices are 0 home, 1 orders,
        // 2 conversations, 3 mine, and setCurrentTab(1) relies on this order.
        tabHost.clearAllTabs();
        LayoutInflater inflater = LayoutInflater.from(this);
        View homeiView = inflater.inflate(R.layout.common_bottombar_tab_notice,
                null);
        TabSpec tabSpec = tabHost.newTabSpec(HomeActivity.class.getName())
                .setIndicator(homeiView);
        Intent intent = new Intent(this, HomeActivity.class);
        tabSpec.setContent(intent);
        tabHost.addTab(tabSpec);

        View orderView = inflater.inflate(R.layout.common_bottombar_tab_order,
                null);
        TabSpec orderSpec = tabHost.newTabSpec(
                OrderActivityTwo.class.getName()).setIndicator(orderView);
        Intent intentTwo = new Intent(this, OrderActivityTwo.class);
        // The order tab gets mode only when the tabs are built; the action carries it too, as the tab
        // host compares intents without extras and would keep a running screen of another mode.
        intentTwo.putExtra("mode", mode);
        intentTwo.setAction(mode);
        orderSpec.setContent(intentTwo);
        tabHost.addTab(orderSpec);

        View consultingView = inflater.inflate(
                R.layout.common_bottombar_tab_varieties, null);
        TabSpec commoditySpec = tabHost.newTabSpec(
                ConVersationListActivity.class.getName()).setIndicator(
                consultingView);
        Intent commodityIntent = new Intent(this,
                ConVersationListActivity.class);
        commoditySpec.setContent(commodityIntent);
        // Replaced on every rebuild. The listener reads the field when called, so it updates the
        // latest badge.
        redPointView = (TextView) consultingView.findViewById(R.id.tv_redpoint);
        tabHost.addTab(commoditySpec);

        View mineView = inflater.inflate(R.layout.common_bottombar_tab_mine,
                null);
        TabSpec mineSpec = tabHost.newTabSpec(MineActivityOne.class.getName())
                .setIndicator(mineView);
        Intent mineIntent = new Intent(this, MineActivityOne.class);
        mineSpec.setContent(mineIntent);
        tabHost.addTab(mineSpec);
        // Re-registered on every rebuild, counting private conversations only.
        if (RongIM.getInstance() != null) {
            //接受未读消息通知
            Conversation.ConversationType[] type = new Conversation.ConversationType[1];
            type[0] = Conversation.ConversationType.PRIVATE;
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongIM.OnReceiveUnreadCountChangedListener() {
                @Override
                public void onMessageIncreased(int i) {
                    if (i > 0) {
                        redPointView.setVisibility(View.VISIBLE);
                        // Counts above 99 show "99". Zero or less hides the badge.
                        redPointView.setText(i > 99 ? "99" : i + "");
                    } else {
                        redPointView.setVisibility(View.GONE);
                    }
                }
            }, type);
        }
    }

    /**
     * 处理双击退出程序
     */
    private void handleBackPress() {
        // The first press arms a 2000 ms window. A second press inside it stops both timers and
        // finishes. Each first press starts a new Timer thread.
        if (!exitPressed) {
            exitPressed = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPressed = false;
                }
            }, 2000);
        } else {
            destoryIsCommitTask();
            destoryTask();
            finish();
        }
    }

    /**
     * LocationClient初始化
     */
    private void initLocationClient() {
        // Kept in a static field. Both destroy methods call stop() on it, so this must run before
        // either of them can.
        MyApplication.locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(MyApplication.locationMode);// 定位模式
        option.setCoorType("bd09ll");// 百度经纬度
        option.setScanSpan(0);// 仅获取一次定位结果
        option.setIsNeedAddress(true);// 是否需要地址
        option.setOpenGps(true);// 是否打开GPS
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        MyApplication.locationClient.setLocOption(option);
        MyApplication.helper = new LocationReporter(this);
        MyApplication.locationClient.registerLocationListener(MyApplication.helper);
    }

    /**
     * 开启提交定位信息定时任务
     */
    private void startCommitTimer() {
        // The null check keeps a second timer from starting. The destroy method nulls both, which
        // allows a restart.
        if (commitTimer == null && commitTimerTask == null) {
            commitTimer = new Timer();
            commitTimerTask = new CommitLocationTask();
            // 立即执行第一次任务，以后间隔五分钟执行一次
            commitTimer.schedule(commitTimerTask, 0,
                    1000 * 60 * 5);
        }
    }

    /**
     * 开启定时发送请求定位信息任务
     */
    private void startTaskTimer() {
        if (taskTimer == null && taskTimerTask == null) {
            taskTimer = new Timer();
            taskTimerTask = new LocationRequestTask();
            // 执行第一次任务时，延时两秒，以后间隔一分钟执行一次
            taskTimer.schedule(taskTimerTask, 2000,
                    1000 * 60);
        }
    }

    /**
     * Receives LogoutEvent through the bus subscription made in onFinish, and shuts down the same
     * way as a double back press.
     */
    void onLogoutEvent(LogoutEvent event) {
        destoryIsCommitTask();
        destoryTask();
        finish();
    }

    /**
     * 结束提交位置信息定时任务
     */
    public void destoryIsCommitTask() {
        // Each destroy method stops the shared location client, even when its own timers are
        // already gone.
        MyApplication.locationClient.stop();
        // 结束提交位置信息定时任务
        if ((commitTimer != null) && (commitTimerTask != null)) {
            // A cancelled Timer can't be scheduled again, so both are nulled and rebuilt on the
            // next start.
            commitTimerTask.cancel();
            commitTimer.cancel();
            commitTimerTask = null;
            commitTimer = null;
        }
    }

    /**
     * 结束定时发送请求定位信息任务
     */
    public void destoryTask() {
        MyApplication.locationClient.stop();
        // 结束定时发送请求定位信息任务
        if ((taskTimer != null) && (taskTimerTask != null)) {
            taskTimerTask.cancel();
            taskTimer.cancel();
            taskTimerTask = null;
            taskTimer = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key event is consumed. Only the first ACTION_DOWN counts, so holding the key
        // down does not exit.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                handleBackPress();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location and both timers start before any view exists. The logout subscription is made
        // before the tabs are built.
        initLocationClient();
        startCommitTimer();
        startTaskTimer();
        setContentView(R.layout.activity_mtab);
        initTabHost();
        onFinish();
        selectTabByMode();
        if (!(boolean) PrefsHelper.get(this, "noticeAccepted", false)) {
            noticeHandler.sendEmptyMessage(1);
        }
        if (RongIM.getInstance() != null && PrefsHelper.getUserId(this) != null) {
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(PrefsHelper.getUserId(this), PrefsHelper.getStoreName(this), Uri.parse(PrefsHelper.getUserLogo(this))));
            RongIM.getInstance().setMessageAttachedUserInfo(true);
        }
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                // Only a repeat of the immediately previous id is skipped. a, b, a makes three
                // requests. The result arrives later through refreshUserInfoCache, and null is
                // always returned.
                if (!TextUtils.equals(lastRongUserId, s)) {
                    lastRongUserId = s;
                    Map<String, String> parmMap = new HashMap<String, String>();
                    parmMap.put("rongCloudUserId", s);
                    Network.getObserveHttps().rongcloud(new Gson().toJson(parmMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<RongBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(RongBean rongBean) {
                                    if ("success".equals(rongBean.getOp_flag())) {
                                        UserInfo info = new UserInfo(rongBean.getRongCloudUserId(), rongBean.getUserName(),
                                                Uri.parse(rongBean.getUserLogo()));
                                        RongIM.getInstance().refreshUserInfoCache(info);
                                    }
                                }
                            });
                }
                return null;
            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        // Timers stop before super.onDestroy(). The bus subscription ends after it.
        destoryIsCommitTask();
        destoryTask();
        super.onDestroy();
        if (busSubscription != null && !busSubscription.isUnsubscribed()) {
            busSubscription.unsubscribe();
        }
    }

    public void onFinish() {
        busSubscription = RxBus.getInstance().toObserverable(LogoutEvent.class).subscribe(this::onLogoutEvent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mode = intent.getStringExtra("mode");
        // changeTab stays set after it is applied. Every later onResume rebuilds the tabs until a
        // new intent changes it.
        changeTab = intent.getStringExtra("changetab");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // selectTabByMode rebuilds all four tabs, not just the selection.
        if ("changetab".equals(changeTab)) {
            selectTabByMode();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
