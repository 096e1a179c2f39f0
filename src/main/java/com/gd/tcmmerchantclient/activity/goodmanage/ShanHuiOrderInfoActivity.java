/*
 * Shows one order's details: initViews reads the order id from the "id" extra, and fillData posts
 * it as {"id": orderId} to orderInfo. A successful reply fills the four text views; an error shows
 * a retry toast.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.os.Bundle;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.OrderInfotwo;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ShanHuiOrderInfoActivity extends BaseActivity {

    private TextView orderNumberView;
    private TextView placeOrderView;
    private TextView payTypeView;
    private TextView moneyView;

    private String orderId;

    @Override
    public void fillData() {
        // The base class's fillData runs first, then the request that uses the orderId set in
        // initViews.
        super.fillData();
        Map<String, String> p = new HashMap<>();
        p.put("id", orderId);
        Network.getObserve().orderInfo(new Gson().toJson(p))
                .compose(switchSchedulers())
                .subscribe(v -> showOrderInfo(v), e -> onOrderInfoError(e));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shanhui_orderinfo;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("订单详情");
        orderId = getIntent().getStringExtra("id");
        orderNumberView = (TextView) findViewById(R.id.tv_order_number);
        placeOrderView = (TextView) findViewById(R.id.tv_place_order);
        payTypeView = (TextView) findViewById(R.id.tv_pay_type);
        moneyView = (TextView) findViewById(R.id.tv_money);
    }

    final void showOrderInfo(OrderInfotwo value) {
        // Views are filled only when isSuccessCode accepts op_flag and info; otherwise they keep
        // their layout defaults.
        if (TextDateUtils.isSuccessCode(value.op_flag, value.info)) {
            OrderInfotwo.OrderInfoBean orderInfo = value.orderInfo;
            orderNumberView.setText(orderInfo.order_id);
            placeOrderView.setText(orderInfo.addTime);
            payTypeView.setText(orderInfo.pay_type);
            // The total is prefixed with the yuan sign, e.g. a total_price of 12.5 shows as
            // "¥12.5".
            moneyView.setText("¥" + orderInfo.total_price);

        }
    }

    /**
     * Static because it touches no view of this activity; it only shows a toast.
     */
    static void onOrderInfoError(Throwable e) {
        ViewUtils.showToast("系统异常，请重试");
    }
}
