/*
 * Shows the detail of one income or expense entry picked on the list screen. initViews reads a
 * display name, a detail-type string and a serialized order summary from the Intent, looks up the
 * header views, then calls loadOrderDetail. loadOrderDetail posts the summary's order id as JSON
 * to the buyer or the seller order-detail endpoint, chosen by detail type. A successful response
 * goes to showOrderInfo, which fills the header and appends panels to a container, with the detail
 * type again choosing which amount is shown.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.OrderDetailBean;
import com.gd.tcmmerchantclient.entity.TypeListBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.GoodInformation;
import com.gd.tcmmerchantclient.view.OrderInformationView;
import com.gd.tcmmerchantclient.view.PriceResultImformaition;
import com.google.gson.Gson;

import java.util.HashMap;

public class IncomeOrOutDetailActivity extends BaseActivity {

    private Toolbar toolbar;
    private ImageView orderTypeImage;
    private TextView orderNumView, moneyView, receivedView;
    private LinearLayout infoContainer;
    /**
     * Summary passed in by the list screen; only commonInfo.orderId is read, so it and its
     * commonInfo must be non-null when loadOrderDetail runs.
     */
    private TypeListBean.TypeOrderInfo orderInfo;
    /**
     * Detail-type string from the "detailtype" extra; it is compared with literal codes to pick
     * the endpoint, the amount field, its sign and its colour.
     */
    private String detailType;

    /**
     * Sends {"id": orderId} as JSON; type "108" uses the buyer-detail endpoint, and every other
     * value, null included, uses the seller-detail endpoint with the same body.
     */
    private void loadOrderDetail() {
        HashMap<String, String> params = new HashMap<>();
        if ("108".equals(detailType)) {
            params.put("id", orderInfo.commonInfo.orderId);
            Network.getObserve()
                    .buyerOrderDetial(new Gson().toJson(params))
                    .compose(switchSchedulers())
                    .subscribe(this::onBuyerOrderLoaded, IncomeOrOutDetailActivity::onBuyerOrderError);
        } else {
            params.put("id", orderInfo.commonInfo.orderId);
            Network.getObserve()
                    .sellerOrderDetial(new Gson().toJson(params))
                    .compose(switchSchedulers())
                    .subscribe(this::onSellerOrderLoaded, IncomeOrOutDetailActivity::onSellerOrderError);
        }
    }

    /**
     * A failed request only shows a toast; the screen is neither cleared nor retried.
     */
    static void onBuyerOrderError(Throwable e) {
        ViewUtils.showToast("服务器连接失败");
    }

    static void onSellerOrderError(Throwable e) {
        ViewUtils.showToast("服务器连接失败");
    }

    void onBackClicked(View view) {
        finish();
    }

    /**
     * The parameter is the server response and shadows the field; only a response accepted by
     * isSuccessCode is shown, otherwise the body stays empty.
     */
    void onBuyerOrderLoaded(OrderDetailBean orderInfo) {
        if (TextDateUtils.isSuccessCode(orderInfo.op_flag, orderInfo.info)) {
            showOrderInfo(orderInfo.orderInfo);
        }
    }

    void onSellerOrderLoaded(OrderDetailBean orderInfo) {
        if (TextDateUtils.isSuccessCode(orderInfo.op_flag, orderInfo.info)) {
            showOrderInfo(orderInfo.orderInfo);
        }
    }

    /**
     * Each call appends new views to infoContainer and nothing removes earlier ones, so one call
     * per loaded response keeps the panels single.
     */
    private void showOrderInfo(OrderDetailBean.TypeOrderInfo orderInfo) {
        if (!TextUtils.isEmpty(orderInfo.commonInfo.orderNo)) {
            // Shows only the last four characters of the order number, e.g. "AB12345678" becomes
            // "5678".
            orderNumView.setText(orderInfo.commonInfo.orderNo.substring(orderInfo.commonInfo.orderNo.length() - 4, orderInfo.commonInfo.orderNo.length()));
        }
        // Order type "0" hides the badge, "1" shows one badge image and any other value shows the
        // other.
        if ("0".equals(orderInfo.commonInfo.orderType)) {
            orderTypeImage.setVisibility(View.GONE);
        } else if ("1".equals(orderInfo.commonInfo.orderType)) {
            orderTypeImage.setImageResource(R.drawable.price_hui);
        } else {
            orderTypeImage.setImageResource(R.drawable.price_da);
        }
        // These are the three types shown with a minus sign below, and they share one amount
        // colour.
        if ("28".equals(detailType) || "41".equals(detailType) || "40".equals(detailType)) {
            moneyView.setTextColor(ContextCompat.getColor(this, R.color.initEvents_222_2fb320));
        }
        // Sign and field depend on the type: "1" shows settlementAmount with plus; "28", "41" and
        // "40" show commission, seller discount and after-sale amounts with minus; "108" shows the
        // ship reward with plus. Other types, or a missing amount object, leave the text
        // unchanged.
        if ("1".equals(detailType) && orderInfo.sellerAmountInfo != null) {
            moneyView.setText("+\u00A5" + orderInfo.sellerAmountInfo.settlementAmount);
        } else if ("28".equals(detailType) && orderInfo.sellerAmountInfo != null) {
            moneyView.setText("-\u00A5" + orderInfo.sellerAmountInfo.commissionAmount);
        } else if ("41".equals(detailType) && orderInfo.sellerAmountInfo != null) {
            moneyView.setText("-\u00A5" + orderInfo.sellerAmountInfo.sellerDiscountAmount);
        } else if ("40".equals(detailType) && orderInfo.afterSaleAmount != null) {
            moneyView.setText("-\u00A5" + orderInfo.afterSaleAmount.amount);
        } else if ("108".equals(detailType)) {
            moneyView.setText("+\u00A5" + orderInfo.rewardInfo.shipRewardAmount);
        }
        //退款等金额情况
        if (orderInfo.sellerAmountInfo != null) {
            PriceResultImformaition priceResultImformaition = new PriceResultImformaition(this);
            if ("40".equals(detailType)) {
                if (orderInfo.afterSaleAmount != null) {
                    priceResultImformaition.initData(orderInfo.afterSaleAmount, orderInfo.commonInfo.orderType);
                }
            } else {
                if (orderInfo.sellerAmountInfo != null) {
                    priceResultImformaition.setData(orderInfo.sellerAmountInfo, detailType, orderInfo.commonInfo.orderType);
                }
            }
            infoContainer.addView(priceResultImformaition);
        }
        //商品信息
        if (!"1".equals(orderInfo.commonInfo.orderType)) {
            if (orderInfo.storeInfos != null && orderInfo.storeInfos.size() > 0) {
                GoodInformation goodInformation = new GoodInformation(this);
                goodInformation.setData(orderInfo.storeInfos, detailType);
                infoContainer.addView(goodInformation);
            }
        }

        //订单信息
        if (orderInfo != null) {
            // Added last, so panels stack as price, goods, then order information.
            OrderInformationView orderInformationView = new OrderInformationView(this);
            orderInformationView.initData(orderInfo, orderInfo.commonInfo.orderType);
            infoContainer.addView(orderInformationView);
        }
    }

    public void fillData() {
        super.fillData();
    }

    public int getLayoutId() {
        return R.layout.activity_incomeoroutdetail;
    }

    protected void initEvents() {
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    /**
     * Extras are read before any views are looked up, and the request starts only after every view
     * the response handler writes to has been found.
     */
    protected void initViews(Bundle savedInstanceState) {
        String showName = getIntent().getStringExtra("showName");
        detailType = getIntent().getStringExtra("detailtype");
        orderInfo = (TypeListBean.TypeOrderInfo) getIntent().getSerializableExtra("typeOrderInfo");
        toolbar = findViewById(R.id.tool_bar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.goods_return);

        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(showName);

        orderNumView = findViewById(R.id.tv_order_num);
        receivedView = findViewById(R.id.tv_isReceived);
        moneyView = findViewById(R.id.tv_money);
        orderTypeImage = findViewById(R.id.iv_orderType);

        infoContainer = findViewById(R.id.ll_orderInfo);

        loadOrderDetail();
    }
}
