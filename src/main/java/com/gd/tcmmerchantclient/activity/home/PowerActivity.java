/*
 * Shows a store-management screen whose links open the transfer, stop-business,
 * application-record, accept-delivery and shipping-settings screens. On every resume it copies the
 * store status from ServerConfig into status and asks the network for circle-show flags, which
 * show or hide the badge views beside the record and receive links. The stop link depends on that
 * copied status: a blank status does nothing, one literal label shows a warning dialog that a
 * three-second timer dismisses, and any other value opens StopBusiness. initEvents and onClick use
 * the views that initViews looks up, so they depend on initViews having run.
 */
package com.gd.tcmmerchantclient.activity.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.ServerConfig;
import com.gd.tcmmerchantclient.activity.ShippingSetActivity;
import com.gd.tcmmerchantclient.dialog.HintWarningDialog;
import com.gd.tcmmerchantclient.entity.CircleShow;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PowerActivity extends BaseActivity implements View.OnClickListener {

    private TextView toolbarTitle;

    private Toolbar toolbar;

    private TextView transferText;
    private TextView stopText;
    /**
     * Copy of ServerConfig.storeStatusName taken in onResume; until then it is null, and the stop
     * link does nothing while TextDateUtils.isBlank reports it blank.
     */
    private String status;
    private TextView shipSetText;
    private TextView recordText;
    private TextView receiveText;
    /**
     * Badge views whose visibility only refreshCircleState changes.
     */
    private View recordCircle;
    private View receiveCircle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_power;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_titles);
        // The OR keeps the flags the title already has and adds fake bold.
        toolbarTitle.setPaintFlags(toolbarTitle.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        setSupportActionBar(toolbar);
        // Hides the default action bar title so only the custom toolbarTitle text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);
        transferText = (TextView) findViewById(R.id.tv_to_transfer);
        stopText = (TextView) findViewById(R.id.tv_to_stop);

        recordText = (TextView) findViewById(R.id.power_recond);
        receiveText = (TextView) findViewById(R.id.power_receive);

        recordCircle = findViewById(R.id.power_recond_circle);
        receiveCircle = findViewById(R.id.power_receive_circle);


        shipSetText = (TextView) findViewById(R.id.tv_shipset);

        // These four links share onClick and are told apart by view id; shipSetText gets its own
        // listener in initEvents.
        transferText.setOnClickListener(this);
        stopText.setOnClickListener(this);
        recordText.setOnClickListener(this);
        receiveText.setOnClickListener(this);
    }


    @Override
    protected void initEvents() {
        toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        shipSetText.setOnClickListener(v -> openShippingSet(v));
    }

    void openShippingSet(View view) {
        startActivity(new Intent(this, ShippingSetActivity.class));
    }

    void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_transfer:
                startActivity(new Intent(this, TransferOtherStore.class));
                break;
            case R.id.tv_to_stop:
                if (!TextDateUtils.isBlank(status)) {
                    // Only this exact status string gets the timed warning instead of opening
                    // StopBusiness.
                    if ("歇业中".equals(status)) {
                        HintWarningDialog warn = HintWarningDialog.newInstance();
                        warn.show(getFragmentManager(), "warn");
                        // the warning closes itself after three seconds
                        Observable
                                .timer(3000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(this.<Long>bindToLifecycle())
                                .subscribe(aLong -> warn.dismiss());
                    } else {
                        // Any non-blank status other than the one checked above opens the
                        // stop-business screen.
                        startActivity(new Intent(this, StopBusiness.class));
                    }

                }
                break;
            case R.id.power_recond:
                startActivity(new Intent(this, ApplicationRecordActivity.class));
                break;
            case R.id.power_receive:
                startActivity(new Intent(this, AcceptDelivery.class));
                break;
            default:
                break;
        }

    }

    private String tag = "PowerActivity";

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, not just once, so the stop link uses the value ServerConfig holds
        // when the screen comes back to the front.
        status = ServerConfig.storeStatusName;
        refreshCircleState();
    }

    private void refreshCircleState() {
        // The request runs on the io scheduler and its result is applied on the main thread, where
        // the badge views may be changed.
        Network.getObserve().circleshow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleShow>() {

                    @Override
                    public void onCompleted() {

                    }

                    // Errors are swallowed, so a failed request leaves both badges as they were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CircleShow circleShow) {
                        // Only a success flag updates the badges, and each status must equal the
                        // string "1": applyStatus "1" shows recordCircle, while "0" or null hides
                        // it.
                        if ("success".equals(circleShow.getOp_flag())) {

                            if ("1".equals(circleShow.getApplyStatus())) {
                                recordCircle.setVisibility(View.VISIBLE);
                            } else {
                                recordCircle.setVisibility(View.GONE);
                            }

                            if ("1".equals(circleShow.getAcceptStatus())) {
                                receiveCircle.setVisibility(View.VISIBLE);
                            } else {
                                receiveCircle.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }


}
