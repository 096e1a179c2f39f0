/*
 * Shows the detail of one order income entry. initView reads the order id and detail type, binds
 * every view and then calls loadOrderInfo. That call posts both values as JSON, bound to the
 * fragment lifecycle, and delivers the reply on the main thread. onOrderInfoLoaded passes only
 * replies accepted by TextDateUtils.isSuccessCode on to showOrderInfo. showOrderInfo fills the
 * shared header and then one of two layouts: the flash-offer layout when orderType is "1",
 * otherwise the regular layout with one text row per good.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.OrderGood;
import com.gd.tcmmerchantclient.entity.OrderIncomeBean;
import com.gd.tcmmerchantclient.entity.OrderIncomeDetail;
import com.gd.tcmmerchantclient.fragment.BaseFragment;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单收入
 */
public class OrderIncomeFragment extends BaseFragment {
    private TextView orderNumberView;
    private TextView orderTimeView;
    private TextView orderPriceView;
    private TextView haveComeView;
    private TextView sendPeopleView;
    private TextView sendTimeView;
    private TextView sureTimeView;
    private TextView payFunctionView;
    private TextView phoneView;
    private TextView addressView;
    private TextView serviceMoneyView;
    private TextView totalPriceView;
    private TextView currentPriceView;
    private LinearLayout foodDetailLayout;
    private LinearLayout totalPriceLayout;
    private LinearLayout normalOrderLayout;  //常规订单
    private LinearLayout flashOrderLayout;  //闪惠订单

    private TextView totalAmountView;     //总价
    private TextView realPriceView;       //实价

    private TextView payTypeView;        //支付方式
    private TextView buyerAccountView;    //买家账号
    private TextView orderTypeView;       //订单类型

    private AppCompatTextView peopleView;
    private AppCompatTextView receiverView;

    private LinearLayout discountLayout;     //优惠信息布局
    private TextView discountView;

    private LinearLayout goodPriceLayout;     //商品总价布局
    private TextView goodPriceView;


    /**
     * Sent as "id" in the request; it comes from the "id" argument that newInstance sets.
     */
    private String orderId;    //订单id
    private String detailType;

    //创建订单收入实例
    public static OrderIncomeFragment newInstance(String orderId, String orderDetailType){
        Bundle arguments=new Bundle();
        arguments.putString("id",orderId);
        arguments.putString("detail_type",orderDetailType);
        OrderIncomeFragment fragment=new OrderIncomeFragment();
        fragment.setArguments(arguments);
        return fragment;

    }
    //填充订单表格
    protected void showOrderInfo(OrderIncomeBean orderIncomeBean) {

        // The header fields below are filled for both order types before the branch on orderType.
        OrderIncomeDetail details = orderIncomeBean.getOrderInfo();
        orderNumberView.setText("订单号：" + details.getOrder_id());
        orderTimeView.setText("下单时间：" + details.getAddTime());
        // seller_income appears twice: here in the header with a plus sign, and below as the net
        // price in whichever layout is shown.
        orderPriceView.setText("+" + details.getSeller_income());
        receiverView.setText("收货人："+details.getUser_name());

        // Blank discount text hides the whole discount row; otherwise the text is shown as sent.
        if (TextDateUtils.isBlank(details.discountInfo)){
            discountLayout.setVisibility(View.GONE);
        }else {
            discountView.setText(details.discountInfo);
        }
        // The goods total follows the same rule: hidden when blank, otherwise shown as sent with
        // no currency sign.
        if (TextDateUtils.isBlank(details.goodsTotalAmount)){
            goodPriceLayout.setVisibility(View.GONE);
        }else {
            goodPriceView.setText(details.goodsTotalAmount);
        }

        // Only the exact string "1" selects the flash-offer layout; any other value, null
        // included, falls through to the regular layout.
        if ("1".equals(details.getOrderType())) {
            normalOrderLayout.setVisibility(View.GONE);
            flashOrderLayout.setVisibility(View.VISIBLE);
            // Inside the flash layout the total line is hidden when blank and explicitly made
            // visible otherwise.
            if (TextDateUtils.isBlank(details.getTotal_price())){
                totalAmountView.setVisibility(View.GONE);
            }else {
                totalAmountView.setVisibility(View.VISIBLE);
                totalAmountView.setText("总价：¥" + details.getTotal_price());
            }
            realPriceView.setText("实价（扣除技术服务费）：¥" + details.getSeller_income());
            payTypeView.setText("支付方式：" + details.getPay_type());
            buyerAccountView.setText("买家账号：" + details.getUserName());
            orderTypeView.setText("订单类型：闪惠订单");

        }else {
            normalOrderLayout.setVisibility(View.VISIBLE);
            flashOrderLayout.setVisibility(View.GONE);
            // For regular orders the delivery person, times, payment type, phone and address are
            // written as raw values with no label text added in code.
            sendPeopleView.setText(details.getShipUserName());
            sendTimeView.setText(details.getDeliveryTime());
            sureTimeView.setText(details.getFinishTime());
            payFunctionView.setText(details.getPay_type());
            phoneView.setText(details.getTelephone());
            addressView.setText(details.getAddressInfo());

            //填充商品列表
            ArrayList<OrderGood> goods = details.getGoods();
            // One TextView per good is created at runtime and appended to foodDetailLayout; the
            // layout is not cleared here, so any children it already has stay.
            for (int i = 0; i < goods.size(); i++) {
                TextView textView = new TextView(activity);
                //如果有金额需要显示的话就添加金额字段
                if (TextDateUtils.isBlank(goods.get(i).getGoods_total_price())){
                    // Without a price a row reads name(spec)*count, for example Apple(500g)*2.
                    textView.setText(goods.get(i).getGoods_name() + "(" + goods.get(i).getStandard_description() + ")" + "*" + goods.get(i).getGoods_count());
                    // An exact "true" after-sale flag replaces the plain text with HTML, so a red
                    // after-sale tag comes before the same row text.
                    if ("true".equals(goods.get(i).getHasAfterSale())){
                        textView.setText(Html.fromHtml("<font color=\"#FF0033\">已售后</font>" + goods.get(i).getGoods_name() + "(" + goods.get(i).getStandard_description() + ")" + "*" + goods.get(i).getGoods_count()));
                    }

                }else {
                    // With a price the row gains a trailing amount, for example Apple(500g)*2
                    // ¥9.9, and the after-sale check below reuses that full text.
                    textView.setText(goods.get(i).getGoods_name() + "(" + goods.get(i).getStandard_description() + ")" + "*" + goods.get(i).getGoods_count()+" ¥"+goods.get(i).getGoods_total_price());
                    if ("true".equals(goods.get(i).getHasAfterSale())){
                        textView.setText(Html.fromHtml("<font color=\"#FF0033\">已售后</font>" + goods.get(i).getGoods_name() + "(" + goods.get(i).getStandard_description() + ")" + "*" + goods.get(i).getGoods_count()+" ¥"+goods.get(i).getGoods_total_price()));
                    }
                }
                // Colour and a 13sp size are set in code because these rows are created at runtime
                // and get no styling from the layout.
                textView.setTextColor(ContextCompat.getColor(activity,R.color.default_text_222_333));
                textView.setTextSize(13);
                foodDetailLayout.addView(textView);
            }
            // Only the label is written here; the amount itself goes into currentPriceView below.
            serviceMoneyView.setText("实价（扣除技术服务费）：");
            //如果价钱没有的话就隐藏掉
            if (TextDateUtils.isBlank(details.getTotal_price())){
                totalPriceLayout.setVisibility(View.GONE);
            }else {
                totalPriceLayout.setVisibility(View.VISIBLE);
                totalPriceView.setText("¥" + details.getTotal_price());
            }
            // The net amount shown here is seller_income, the same value as in the header.
            currentPriceView.setText("¥" + details.getSeller_income());
        }
    }
    //加载到订单的时候的回调
    void onOrderInfoLoaded(OrderIncomeBean orderIncomeBean) {
        //当返回成功值的时候
        if (TextDateUtils.isSuccessCode(orderIncomeBean.getOp_flag(), orderIncomeBean.getInfo())){
          // A rejected reply leaves every field as initView bound it, and shows no message.
          showOrderInfo(orderIncomeBean);
        }
    }
    //加载订单
    private void loadOrderInfo() {

        // The body is id and detailType as JSON, serialized here with fastjson rather than Gson.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id",orderId);
        hashMap.put("detailType",detailType);
        // A failure anywhere in this chain only shows the connection-failed toast; the screen
        // keeps its unfilled views.
        Network.getObserve().accOrderInfo(JSONObject.toJSONString(hashMap))
                //注意这里  绑定生命周期
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onOrderInfoLoaded
                        ,
                        e -> ViewUtils.showToast("服务器连接失败")
                );

    }
    @Override
    public View initView( LayoutInflater inflater,  ViewGroup container,Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if (arguments != null){
            detailType =  arguments.getString("detail_type");
            orderId = arguments.getString("id");
        }
        // Inflated with no parent, so the layout params of the layout's root are not applied.
        View view = View.inflate(activity, R.layout.activity_order_income, null);
        orderNumberView = (TextView) view.findViewById(R.id.order_number);
        orderTimeView = (TextView) view.findViewById(R.id.order_time);
        orderPriceView = (TextView) view.findViewById(R.id.order_price);
        haveComeView = (TextView) view.findViewById(R.id.have_come);
        sendPeopleView = (TextView) view.findViewById(R.id.order_send_people);
        sendTimeView = (TextView) view.findViewById(R.id.order_send_time);
        sureTimeView = (TextView) view.findViewById(R.id.order_sure_time);
        payFunctionView = (TextView) view.findViewById(R.id.order_pay_function);
        phoneView = (TextView) view.findViewById(R.id.order_phone);
        addressView = (TextView) view.findViewById(R.id.order_address);
        serviceMoneyView = (TextView) view.findViewById(R.id.service_money);
        totalPriceView = (TextView) view.findViewById(R.id.order_total_price);
        currentPriceView = (TextView) view.findViewById(R.id.order_current_price);
        foodDetailLayout = (LinearLayout) view.findViewById(R.id.food_detail);
        totalPriceLayout = (LinearLayout) view.findViewById(R.id.line_total_price);

        //常规布局
        normalOrderLayout = (LinearLayout) view.findViewById(R.id.changguidingdan);
        //闪惠布局
        flashOrderLayout = (LinearLayout) view.findViewById(R.id.shanhuidingdan);

        //闪惠订单总价
        totalAmountView = (TextView) view.findViewById(R.id.tv_zongjia);
        //闪惠订单实价
        realPriceView = (TextView) view.findViewById(R.id.tv_shijia);
        //支付方式
        payTypeView = (TextView) view.findViewById(R.id.tv_zhifufangshi);
        //买家账号
        buyerAccountView = (TextView) view.findViewById(R.id.tv_majiazhanghao);
        //订单类型
        orderTypeView = (TextView) view.findViewById(R.id.tv_dingdanleixing);

        //收货人
        peopleView = (AppCompatTextView) view.findViewById(R.id.tv_people);
        receiverView = (AppCompatTextView) view.findViewById(R.id.tv_people_pu);

        discountLayout = (LinearLayout)view.findViewById(R.id.ll_discountInfo);
        discountView = (TextView) view.findViewById(R.id.tv_discountInfo);
        goodPriceLayout = (LinearLayout)view.findViewById(R.id.ll_goodprice);
        goodPriceView = (TextView) view.findViewById(R.id.tv_goodprice);
        // The request starts last, once every view field above is assigned, because the reply
        // handler writes into those fields.
        loadOrderInfo();
        return view;
    }
}
