/*
 * Presents a transfer-order offer, carried in a GetuiPayloadData intent extra, as a dialog-style
 * screen where the user can accept or reject it. initViews fills every text field from the
 * payload, then setOnClickE attaches three handlers. The back row only finishes. The ok and cancel
 * handlers each post the payload id as JSON to acceptAnsferOrder or rejectorder on an IO thread
 * and handle the result on the main thread. Every server reply or error ends with finish.
 */
package com.gd.tcmmerchantclient.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.GetuiPayloadData;
import com.gd.tcmmerchantclient.http.Network;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * 显示个推消息的Activity
 */
public class RecevierDialogActivity extends BaseActivity  {

    /**
     * Read from the intent in initViews; every label and both server requests use it, so the extra
     * must be present before initViews runs.
     */
    private GetuiPayloadData payload;
    private TextView tv_total_wight;
    private TextView tv_current_wight;
    private TextView tv_orderwt;
    private TextView tv_initiatorstore;
    private TextView tv_time;
    private TextView tv_count;
    private TextView tv_money;
    private TextView tv_cancle;
    private TextView tv_ok;
    private LinearLayout line_back;

    @Override
    protected void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receiver_dialog;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        payload = (GetuiPayloadData) getIntent().getSerializableExtra("GetuiPayloadData");
        line_back= (LinearLayout) findViewById(R.id.line_back);

        tv_total_wight= (TextView) findViewById(R.id.tv_wight);
        tv_current_wight= (TextView) findViewById(R.id.tv_current_wight);
        tv_orderwt= (TextView) findViewById(R.id.tv_orderwt);
        tv_initiatorstore= (TextView) findViewById(R.id.tv_initiatorstore);
        tv_time= (TextView) findViewById(R.id.tv_time);
        tv_count= (TextView) findViewById(R.id.tv_count);
        tv_money= (TextView) findViewById(R.id.tv_money);
        tv_cancle= (TextView) findViewById(R.id.tv_cancle);
        tv_ok= (TextView) findViewById(R.id.tv_ok);
        // Each label joins a fixed prefix to the raw payload value, so a getter that returns a
        // null object shows the word null.
        tv_total_wight.setText("合计重量:"+payload.getTotalOrderWT()+"kg");
        tv_current_wight.setText("当前配送转单重量："+payload.getOrderWT()+"kg");
        tv_orderwt.setText("已有配送订单重量："+payload.getSelfOrderWT()+"kg");
        tv_initiatorstore.setText("发起人："+payload.getInitiatorStore());
        tv_time.setText("发货时间："+payload.getDeliveryTime());
        tv_count.setText("配送订单数："+payload.getOrderCount()+"个");
        tv_money.setText("额外辛苦费："+payload.getShipReward()+"元");
        setOnClickE();
    }

    private void setOnClickE(){
        line_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reject handler uses the same key; Gson serializes the one-entry map, so an
                // id held as the number 42 becomes {"ansferOrderId":42}.
                Map<String, Object> map = new HashMap<>();
                map.put("ansferOrderId", payload.getId());
                // subscribeOn moves the network call onto an IO thread, and observeOn brings the
                // callbacks back to the main thread, so Toast and finish run on the UI thread.
                Network.getObserve().acceptAnsferOrder(new Gson().toJson(map)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AcceptOrderList>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network or parse failure still closes the screen after the
                                // toast.
                                Toast.makeText(RecevierDialogActivity.this,"连接服务器失败",Toast.LENGTH_SHORT).show();
                                finish();
                            }

                            @Override
                            public void onNext(AcceptOrderList acceptOrderList) {
                                // Only an exact, case-sensitive success flag counts as accepted;
                                // otherwise the server's info text becomes the toast.
                                if ("success".equals(acceptOrderList.getOp_flag())){
                                    Toast.makeText(RecevierDialogActivity.this,"接受成功",Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(RecevierDialogActivity.this,acceptOrderList.getInfo(),Toast.LENGTH_SHORT).show();
                                }
                                // Runs for both outcomes, so the screen closes whenever the server
                                // replies.
                                finish();
                            }
                        });

            }
        });
        // Rejecting shows no message: both a server reply and a failure simply close the screen,
        // and the reply's contents are not read.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("ansferOrderId", payload.getId());
                Network.getObserve().rejectorder(new Gson().toJson(map)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AcceptOrderList>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                finish();
                            }

                            @Override
                            public void onNext(AcceptOrderList acceptOrderList) {
                                finish();
                            }
                        });
            }
        });
    }
}
