/*
 * Shows the details of one order. initViews reads the "from" and "id" intent extras and looks up
 * every view, and fillData needs both of those fields set before it runs. fillData then picks one
 * of two requests. When "from" is exactly "order", it posts a JSON body and the reply goes to
 * bindOrderInfoTwo; any other source sends the raw id to orderInfoTwo and the reply goes to
 * bindOrderInfo. Both binders fill the same header views and append one item_orderfood row per
 * line item to foodsLayout.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.Address;
import com.gd.tcmmerchantclient.entity.BeanList;
import com.gd.tcmmerchantclient.entity.CountInfo;
import com.gd.tcmmerchantclient.entity.Food;
import com.gd.tcmmerchantclient.entity.MyOrderInfo;
import com.gd.tcmmerchantclient.entity.OrderInfotwo;
import com.gd.tcmmerchantclient.entity.StoreList;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderInfoActivity extends BaseActivity {
    private TextView orderNumberView;
    private TextView placeOrderView;
    private TextView deliveryView;
    private TextView deliveryManView;
    private TextView confirmView;
    private TextView payTypeView;
    private TextView takeManView;
    private TextView telephoneView;
    private TextView addressView;
    private LinearLayout foodsLayout;
    private TextView moneyView;

    /**
     * Value of the "from" extra; only the exact, case-sensitive string "order" selects the
     * orderInfo request, and null or anything else selects orderInfoTwo.
     */
    private String fromSource;
    /**
     * Value of the "id" extra, sent unchanged as the order id in either request.
     */
    private String orderId;
    /**
     * Only bindOrderInfoTwo shows or hides these two rows; bindOrderInfo leaves them at their
     * layout default visibility.
     */
    private LinearLayout discountLayout,goodPriceLayout;
    private TextView discountView,goodPriceView;

    /**
     * Binds the orderInfoTwo response (any source other than "order"). Nothing is shown unless isSuccessCode accepts
     * op_flag and info, so the views keep their layout defaults on failure.
     */
    void bindOrderInfo(BeanList list) {
        if (TextDateUtils.isSuccessCode(list.getOp_flag(), list.getInfo())) {
            CountInfo countInfo = list.getCountInfo();
            payTypeView.setText(countInfo.getPayType());
            moneyView.setText("¥" + countInfo.getTotalPrice());
            MyOrderInfo orderInfo = list.getOrderInfo();
            orderNumberView.setText(orderInfo.getOrderId());
            placeOrderView.setText(orderInfo.getAddTime());
            deliveryView.setText(orderInfo.getDeliveryTime());
            // A blank ship finish time means the buyer has not confirmed receipt yet, so a fixed
            // placeholder text is shown instead of an empty field.
            confirmView.setText(TextDateUtils.isBlank(orderInfo.getShipfinishTime()) ? "尚未确认收货" : orderInfo.getShipfinishTime());
            Address address            = list.getAddress();
            takeManView.setText(address.getTrueName());
            telephoneView.setText(address.getAddr_telephone());
            addressView.setText(address.getAddressInfo());
            deliveryManView.setText(address.getShipUserName());
            // Goods come grouped per store; rows for every store go into the single foodsLayout in
            // store order, with nothing marking where one store ends.
            List<StoreList> storelist = list.getBuyerOrderInfo().getStoreGoodsList();
            for (int i = 0; i < storelist.size(); i++) {
                List<Food> foods = storelist.get(i).getStoreGoods();
                for (Food food : foods) {
                    String all_price;
                    String back_flag = food.getBack_flag();
                    // Row text is the name, cut to its first 7 characters plus an ellipsis when
                    // longer, then the spec in parentheses if not blank, then a return marker when
                    // back_flag is "true" in any letter case, then unit price × count = ¥ line
                    // price. Example: name "ABCDEFGHIJ", spec "500g", unit 2, count 3, price 6
                    // gives "ABCDEFG…(500g)2×3= ¥6".
                    all_price = (food.getGoods_name().length() > 7 ? food.getGoods_name().substring(0, 7) + "…"
                            : food.getGoods_name())
                            + (TextDateUtils.isBlank(food.getStandard_description()) ? "" : "(" + food.getStandard_description() + ")")
                            +("true".equalsIgnoreCase(back_flag)?"(退货)":"")+ food.getSingle_goods_price() + "×" + food.getGoods_count() + "= ¥"
                            + food.getGoods_price();
                    View            view = View.inflate(this, R.layout.item_orderfood, null);
                    TextView        foodName    = (TextView) view.findViewById(R.id.food_name);
                    foodName.setText(all_price);
                    TextView        foodCount    = (TextView) view.findViewById(R.id.tv_trace_number_two);
                    // The trace code is written even when blank, so a blank code clears the
                    // layout's default text; bindOrderInfoTwo skips blank codes instead.
                    foodCount.setText(food.getTcmSelfTraceCode());
                    // Rows are only ever appended, so running a binder a second time on the same
                    // screen lists every item twice.
                    foodsLayout.addView(view);
                }
            }
        }
    }

    /**
     * Binds the orderInfo response, used for the "order" source. All fields come from one flat
     * orderInfo bean instead of separate count, order and address parts.
     */
    void bindOrderInfoTwo(OrderInfotwo orderInfotwo) {
        if (TextDateUtils.isSuccessCode(orderInfotwo.op_flag, orderInfotwo.info)) {
            OrderInfotwo.OrderInfoBean orderInfobean = orderInfotwo.orderInfo;
            orderNumberView.setText(orderInfobean.order_id);
            placeOrderView.setText(orderInfobean.addTime);
            deliveryView.setText(orderInfobean.deliveryTime);
            deliveryManView.setText(orderInfobean.shipUserName);
            confirmView.setText(TextDateUtils.isBlank(orderInfobean.finishTime) ? "尚未确认收货" : orderInfobean.finishTime);
            payTypeView.setText(orderInfobean.pay_type);
            takeManView.setText(orderInfobean.user_name);
            telephoneView.setText(orderInfobean.telephone);
            addressView.setText(orderInfobean.addressInfo);
            moneyView.setText("¥" + orderInfobean.total_price);
            // GONE rather than INVISIBLE, so a missing discount or goods total takes no space in
            // the layout.
            if (TextDateUtils.isBlank(orderInfobean.discountInfo)) {
                discountLayout.setVisibility(View.GONE);
            } else {
                discountLayout.setVisibility(View.VISIBLE);
                discountView.setText(orderInfobean.discountInfo);
            }
            if (TextDateUtils.isBlank(orderInfobean.goodsTotalAmount)) {
                goodPriceLayout.setVisibility(View.GONE);
            } else {
                goodPriceLayout.setVisibility(View.VISIBLE);
                goodPriceView.setText(orderInfobean.goodsTotalAmount);
            }

            List<OrderInfotwo.OrderInfoBean.GoodsBean> goodsBeanList = orderInfobean.goods;
            for (int i = 0; i < goodsBeanList.size(); i++) {
                OrderInfotwo.OrderInfoBean.GoodsBean     goodsBean = goodsBeanList.get(i);
                String all_price;
                String back_flag = goodsBean.back_flag;
                // Same text format as in bindOrderInfo, but the line total comes from
                // goods_total_price.
                all_price = (goodsBean.goods_name.length() > 7 ? goodsBean.goods_name.substring(0, 7) + "…"
                        : goodsBean.goods_name)
                        + (TextDateUtils.isBlank(goodsBean.standard_description) ? "" : "(" + goodsBean.standard_description + ")")
                        +("true".equalsIgnoreCase(back_flag)?"(退货)":"")+ goodsBean.single_goods_price + "×" + goodsBean.goods_count + "= ¥"
                        + goodsBean.goods_total_price;
                String trace_code=goodsBean.trace_code;
                View            view = View.inflate(this, R.layout.item_orderfood, null);
                TextView        foodName    = (TextView) view.findViewById(R.id.food_name);
                final String hasAfterSale = goodsBean.hasAfterSale;
                // Compared case-sensitively, unlike back_flag above, so "True" adds the return
                // marker but not the after-sale prefix.
                if ("true".equals(hasAfterSale)) {
                    foodName.setText("【已售后】"+all_price);
                } else {
                    foodName.setText(all_price);
                }
                TextView traceNumber = (TextView) view.findViewById(R.id.tv_trace_number_two);
                // A blank trace code leaves whatever text the row layout already holds.
                if (!TextDateUtils.isBlank(trace_code)) {
                    traceNumber.setText(trace_code);
                }
                foodsLayout.addView(view);
            }
        }
    }

    @Override
    public void fillData() {
        super.fillData();
        // The id is wrapped in a JSON object only for orderInfo. For example, id "123" is sent as
        // {"id":"123"}, while orderInfoTwo receives "123" as is.
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        if ("order".equals(fromSource)) {
            Network.getObserve()
                    .orderInfo(new Gson().toJson(params))
                    .compose(switchSchedulers())
                    .subscribe(infotwo -> bindOrderInfoTwo(infotwo), throwable -> ViewUtils.showToast(throwable.getMessage()));
        } else {
            Network.getObserve()
                    .orderInfoTwo(orderId)
                    .compose(switchSchedulers())
                    .subscribe(beanList -> bindOrderInfo(beanList), throwable -> ViewUtils.showToast("系统异常，请重试"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderinfo;
    }

    /**
     * No listeners are set; the page only displays data.
     */
    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both extras are read here because fillData builds its request from fromSource and
        // orderId.
        fromSource=getIntent().getStringExtra("from");
        initToolbar("订单详情");
        orderId = getIntent().getStringExtra("id");
        orderNumberView = (TextView) findViewById(R.id.tv_order_number);
        placeOrderView = (TextView) findViewById(R.id.tv_place_order);
        deliveryView = (TextView) findViewById(R.id.tv_delivery);
        deliveryManView = (TextView) findViewById(R.id.tv_delivery_man);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        payTypeView = (TextView) findViewById(R.id.tv_pay_type);
        takeManView = (TextView) findViewById(R.id.tv_take_man);
        telephoneView = (TextView) findViewById(R.id.tv_telephone);
        addressView = (TextView) findViewById(R.id.tv_address);
        foodsLayout = (LinearLayout) findViewById(R.id.ll_foods);
        moneyView = (TextView) findViewById(R.id.tv_money);
        discountView = (TextView) findViewById(R.id.tv_discountInfo);
        discountLayout = (LinearLayout) findViewById(R.id.ll_discountInfo);
        goodPriceView = (TextView) findViewById(R.id.tv_goodprice);
        goodPriceLayout = (LinearLayout) findViewById(R.id.ll_goodprice);
    }
}
