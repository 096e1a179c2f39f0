/*
 * Shows one order's details using the "id" and "type" extras from the launching Intent. fillData
 * calls the seller endpoint when type is "MyOrderActivity" and the buyer endpoint otherwise, and
 * both replies go through switchSchedulers. If the reply carries a success code, showOrderInfo
 * appends up to three views to infoContainer: order information, the goods list and the price
 * summary. Views are only ever added, so every successful reply adds another set.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.OrderDetailBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.GoodInformation;
import com.gd.tcmmerchantclient.view.OrderInformationView;
import com.gd.tcmmerchantclient.view.PriceResultImformaition;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情页
 */
public class OrderOrDeliveryDetailActivity extends BaseActivity {

    private Toolbar toolbar;
    private LinearLayout infoContainer;

    /**
     * Both values are read from the Intent in initViews. fillData uses them to build the request,
     * and type is also passed on to GoodInformation.
     */
    private String orderId;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_incomeoroutdetail;
    }

    @Override
    protected void initEvents() {
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("订单详情");

        RelativeLayout headPaddingLayout = (RelativeLayout) findViewById(R.id.rl_incomeorout);

        // Hiding the header block and its divider leaves only the order container visible on this
        // layout.
        View viewLine = findViewById(R.id.view_line);
        viewLine.setVisibility(View.GONE);
        headPaddingLayout.setVisibility(View.GONE);

        infoContainer = (LinearLayout) findViewById(R.id.ll_orderInfo);
    }

    void onBackClick(View view) {
        finish();
    }

    void onSellerOrderDetail(OrderDetailBean orderDetailBean) {
        // Nothing is shown unless isSuccessCode accepts op_flag and info; the check on what is
        // reported otherwise lives inside that helper.
        if (TextDateUtils.isSuccessCode(orderDetailBean.op_flag, orderDetailBean.info)) {
            showOrderInfo(orderDetailBean.orderInfo);
        }
    }

    void onBuyerOrderDetail(OrderDetailBean orderDetailBean) {
        if (TextDateUtils.isSuccessCode(orderDetailBean.op_flag, orderDetailBean.info)) {
            showOrderInfo(orderDetailBean.orderInfo);
        }
    }

    private void showOrderInfo(OrderDetailBean.TypeOrderInfo orderInfo) {
        // A reply without orderInfo leaves the container empty.
        if (orderInfo == null) {
            return;
        }
        OrderInformationView orderInformationView = new OrderInformationView(this);
        // commonInfo is dereferenced without a null check, so it must be present whenever
        // orderInfo is.
        orderInformationView.setData(orderInfo, orderInfo.commonInfo.orderType);
        infoContainer.addView(orderInformationView);

        // Orders of type "1" get no goods section. Writing the constant first means a null
        // orderType does not throw and is treated as not "1".
        if (!"1".equals(orderInfo.commonInfo.orderType)) {
            if (orderInfo.storeInfos != null && orderInfo.storeInfos.size() > 0) {
                GoodInformation goodInformation = new GoodInformation(this);
                goodInformation.initData(orderInfo.storeInfos, type);
                infoContainer.addView(goodInformation);
            }
        }

        // The price summary is added only when the seller amount block is present.
        if (orderInfo.sellerAmountInfo != null) {
            PriceResultImformaition priceResultImformaition = new PriceResultImformaition(this);
            priceResultImformaition.commitData(orderInfo.sellerAmountInfo);
            infoContainer.addView(priceResultImformaition);
        }
    }

    @Override
    public void fillData() {
        super.fillData();
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        // Exactly "MyOrderActivity" picks the seller endpoint; any other value, including a
        // missing extra, picks the buyer endpoint.
        if ("MyOrderActivity".equals(type)) {
            Network.getObserve().sellerOrderDetial(new Gson().toJson(map))
                    .compose(switchSchedulers())
                    .subscribe(this::onSellerOrderDetail, throwable -> ViewUtils.showToast("服务器连接失败"));
        } else {
            Network.getObserve().buyerOrderDetial(new Gson().toJson(map))
                    .compose(switchSchedulers())
                    .subscribe(this::onBuyerOrderDetail, throwable -> ViewUtils.showToast("服务器连接失败"));
        }
    }
}
