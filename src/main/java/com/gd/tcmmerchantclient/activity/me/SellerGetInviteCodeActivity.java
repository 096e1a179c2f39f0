/*
 * Fetches a seller invite code with its QR image and counts down to the code's expiry.
 * loadInviteCode signs a string holding the app id and current time: the string is AES-encrypted
 * with the stored key and also MD5-hashed in upper case. The reply either fills the code views or
 * shows the no-activity notice. refreshCountdown turns expireTime into the seconds remaining, and
 * startCountdown shows expiredDialog when they run out. Codes are reloaded from initViews, the
 * refresh button and RxBus RefreshEvents, and onResume restarts the countdown.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.CryptoUtil;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.RecordActivity;
import com.gd.tcmmerchantclient.dialog.RefreshDialog;
import com.gd.tcmmerchantclient.entity.CodeBean;
import com.gd.tcmmerchantclient.event.RefreshEvent;
import com.gd.tcmmerchantclient.http.MySubscriber;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ImageLoader;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.RxBus;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取邀请码
 */
public class SellerGetInviteCodeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView qrView;
    private TextView codeView;
    private TextView recordView;
    private Button refreshButton;
    private TextView noActivityView;

    private CountDownTimer countDownTimer;
    /**
     * Stays null until a reply with a non-empty code arrives, which is what onResume checks.
     */
    private String expireTime;

    /**
     * One dialog instance is reused for every expiry.
     */
    private RefreshDialog expiredDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bonus_policy;
    }

    @Override
    protected void initEvents() {
        // bindUntilEvent ends the subscription when the activity is destroyed, so later events do
        // not reload a dead screen.
        RxBus.getInstance().toObserverable(RefreshEvent.class)
                .compose(this.<RefreshEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onRefreshEvent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);
        toolbar.setNavigationOnClickListener(this::onBackClick);

        expiredDialog = new RefreshDialog(this);

        qrView = (ImageView) findViewById(R.id.iv_qrcode);
        codeView = (TextView) findViewById(R.id.tv_qrcode);
        recordView = (TextView) findViewById(R.id.tv_record);
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        noActivityView = (TextView) findViewById(R.id.tv_noactivity);

        recordView.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        loadInviteCode();
    }

    private void loadInviteCode() {
        Map<String, String> params = new HashMap<>();
        long currentTimeMillis = System.currentTimeMillis();
        CryptoUtil cryptoUtil = new CryptoUtil();
        // The post time in milliseconds makes every request's encrypted data and signature
        // different.
        String signSrc = "appid=YOUR_APP_ID&posttime=" + currentTimeMillis;

        // If encryption or hashing throws, the stack trace is printed and the request is still
        // sent with whatever params were added before the failure.
        try {
            String postData = CryptoUtil.aesEncrypt(signSrc, PrefsHelper.getKey(this));
            params.put("postdata", postData);
            params.put("siganature", cryptoUtil.new Digest().MD5(signSrc).toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Network.getObserve().code(new Gson().toJson(params))
                .compose(switchSchedulers())
                .subscribe(new MySubscriber<CodeBean>(this) {
                    @Override
                    public void onNext(CodeBean codeBean) {
                        // Here the flag is compared case-sensitively. Other values leave all views
                        // as they were.
                        if ("success".equals(codeBean.getOp_flag())) {
                            // An empty code means there is no running activity, so the code, QR
                            // image and refresh button are hidden and only the notice shows.
                            if ("".equals(codeBean.getCode())) {
                                noActivityView.setVisibility(View.VISIBLE);
                                codeView.setVisibility(View.INVISIBLE);
                                qrView.setVisibility(View.INVISIBLE);
                                refreshButton.setVisibility(View.INVISIBLE);
                            } else {
                                codeView.setText("邀请码:" + codeBean.getCode());
                                expireTime = codeBean.getExpireTime();
                                // Each successful load restarts the countdown, and startCountdown
                                // cancels the earlier timer.
                                refreshCountdown();

                                ImageLoader.loadImageView(SellerGetInviteCodeActivity.this,
                                        codeBean.getCodeImage(), qrView);

                                noActivityView.setVisibility(View.INVISIBLE);
                                codeView.setVisibility(View.VISIBLE);
                                qrView.setVisibility(View.VISIBLE);
                                refreshButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }//onNext

                });//subscribe

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_record:
                Intent intent = new Intent(this, RecordActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_refresh:
                loadInviteCode();
                break;
        }
    }

    private void startCountdown(int seconds) {
        // Negative seconds means the code has already expired, so the dialog shows at once and no
        // timer is started. Zero still builds a 0 ms timer that finishes right away.
        if (seconds < 0) {
            expiredDialog.show();
            return;
        }

        // Cancelling the old timer keeps a single pending onFinish, so reloads do not stack
        // dialogs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The 1000L makes the product a long. For example, 3600 seconds gives 3,600,000 ms. onTick
        // is empty, so only onFinish matters.
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                expiredDialog.show();
            }
        };

        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from showing the dialog after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The remaining time is recomputed from the wall clock on each resume. The check skips
        // this until a code has loaded.
        if (expireTime != null) {
            refreshCountdown();
        }
    }

    void onRefreshEvent(RefreshEvent refreshEvent) {
        loadInviteCode();
    }

    private void refreshCountdown() {
        // The current time is formatted and parsed with the same pattern as expireTime, so both
        // values are whole seconds handled the same way. For example, expiry 12:00:30 and now
        // 12:00:00 differ by 30000 ms, which gives 30 seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long expire = 0;
        long currentTime = 0;
        try {
            expire = ViewUtils.stringToLong(expireTime, "yyyy-MM-dd HH:mm:ss");
            currentTime = ViewUtils.stringToLong(simpleDateFormat.format(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Integer division drops any part of a second.
        int countdownsecond = (int) ((expire - currentTime) / 1000);
        startCountdown(countdownsecond); // 倒计时到邀请码过期
    }

    void onBackClick(View view) {
        onBackPressed();
    }
}
