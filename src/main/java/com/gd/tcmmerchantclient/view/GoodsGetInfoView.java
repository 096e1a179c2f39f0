/*
 * Builds one card in the self-pickup order list and lets the merchant mark or unmark an order as
 * picked up. initView inflates good_info_view, hides both commit buttons, the total-count label
 * and the plain divider, and leaves the sign text as the only action; initData relies on those
 * views. initData stores the store, the order detail and its seller-side id, then fills the store
 * name, pickup tag, order tail number, status and goods rows, and wires the call, copy and sign
 * listeners. Tapping the sign text posts the order id as JSON on an IO thread.
 * handleTakeOrderResult runs on the main thread and writes the returned flag and status into both
 * the shared Orderdetail and the labels.
 */
package com.gd.tcmmerchantclient.view;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.GetGoodsBean;
import com.gd.tcmmerchantclient.entity.Orderdetail;
import com.gd.tcmmerchantclient.entity.StoreBuy;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.AppLog;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/***
 * 待自提布局
 */
public class GoodsGetInfoView extends MyCustomView {

    /**
     * Store whose name is shown on this card; assigned from the argument in initData.
     */
    public StoreBuy storeBuy;

    /***
     * 全局容器
     */
    private RelativeLayout rootLayout;

    /**
     * 食物容器
     */
    private LinearLayout foodLayout;

    /***
     * 自提标识容器
     */
    private LinearLayout zitiLayout;

    /***
     * 自提标识
     */
    private TextView zitiText;

    /***
     * 备货店铺
     */
    private TextView storeNameText;

    /***
     * 订单号
     */
    private TextView orderNumberText;

    /***
     * 收货人
     */
    private TextView receivePeopleText;

    /***
     * 订单状态
     */
    private TextView orderStatusText;

    /***
     * 共计
     */
    private TextView textAllText;

    /***
     * 商品数量
     */
    private TextView priceText;

    /***
     * 总数量
     */
    private TextView allCountText;

    /***
     * 标识已取货
     */
    private TextView signText;

    /***
     * 备货完成
     */
    private Button commitButton;


    /***
     * 准备完成 第二个按钮！

     */
    private Button commitButton2;


    /***
     * 提示关闭
     */
    private ImageView cancelImage;

    /***
     * 电话
     */
    private ImageView callImage, callSendImage;

    /**
     * In pickup mode lineView stays hidden and lineGetGoodsView is the visible divider; initData
     * turns the latter white for the last card.
     */
    private View lineView, lineGetGoodsView;

    /**
     * Taken from Orderdetail.sellerOfId in initData and sent as "orderId" by sendTakeOrderFlag, so
     * the sign action only works after initData.
     */
    private String orderId;

    /**
     * Sum of item counts shown as "x" plus the total; it starts at zero and is only ever added to,
     * so it keeps summing if initData runs again on the same instance.
     */
    private int goodsCount;

    /**
     * The caller's own Orderdetail object; handleTakeOrderResult changes its flag and status in
     * place, so a later rebind from the same data shows the new state.
     */
    private Orderdetail orderDetail;

    public GoodsGetInfoView( Context context) {
        super(context);
    }

    public GoodsGetInfoView( Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsGetInfoView( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }





    @Override
    public void initView(LayoutInflater inflater) {
        // Inflating with attachToRoot true makes the layout's children children of this view,
        // which is why the findViewById calls below resolve; the inflater parameter is not used.
        LayoutInflater.from(context).inflate(R.layout.good_info_view, this, true);

        rootLayout = (RelativeLayout) findViewById(R.id.rl_all);

        foodLayout = (LinearLayout) findViewById(R.id.ll_food);

        storeNameText = (TextView) findViewById(R.id.tv_people);
        // 自提Tag
        zitiLayout = (LinearLayout) findViewById(R.id.ll_ziti);
        zitiText = (TextView)findViewById(R.id.tv_ziti);

        orderNumberText = (TextView) findViewById(R.id.tv_order_numblr);

        receivePeopleText = (TextView) findViewById(R.id.tv_receive_people);
        receivePeopleText.getPaint().setFakeBoldText(true);

        orderStatusText = (TextView) findViewById(R.id.tv_ordered_count);

        // 总数量
        allCountText = (TextView) findViewById(R.id.tv_all_count);


        // 共计:
        textAllText = (TextView) findViewById(R.id.tv_textall);
        textAllText.getPaint().setFakeBoldText(true);

        priceText = (TextView) findViewById(R.id.tv_price);
        priceText.getPaint().setFakeBoldText(true);


        signText = (TextView) findViewById(R.id.tv_sign);


        commitButton = (Button) findViewById(R.id.btn_commit);

        commitButton2 = (Button) findViewById(R.id.btn_commit2);

        cancelImage = (ImageView) findViewById(R.id.iv_quxiao);



        callImage = (ImageView) findViewById(R.id.iv_call);
        callSendImage = (ImageView) findViewById(R.id.iv_call_send);

        // Both commit buttons are for the preparation flow, so here they stay hidden and the sign
        // text is shown instead.
        commitButton2.setVisibility(GONE);
        commitButton.setVisibility(GONE);
        signText.setVisibility(VISIBLE);


        lineView = findViewById(R.id.view_line);
        lineGetGoodsView = findViewById(R.id.view_line_getgoods);

        // Swaps which divider is visible compared with the preparation card built from the same
        // layout.
        lineGetGoodsView.setVisibility(VISIBLE);
        lineView.setVisibility(GONE);

        allCountText.setVisibility(GONE);

    }


    /**
     * 标识订单为已取货
     */
    private void sendTakeOrderFlag() {
        // Request body is a one-entry JSON object holding only the order id.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        Gson gson = new Gson();
        // Work is subscribed on the IO scheduler and observed on the main thread so the result
        // handler can touch views; any error only shows a connection-failure toast and changes
        // nothing.
        Network.getObserve().setOrderFlag (gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleTakeOrderResult, throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    /***
     * 点击标识已提货
     * @param view
     */
    void onSignClick(View view) {
        // Each tap sends one request; the server's reply, not the current label, decides whether
        // the order ends up marked or unmarked.
        sendTakeOrderFlag();
    }

    /***
     * 处理已提货
     * 提货成功之后，更新显示的内容,按钮
     * 请求完成之后，处理
     */
    void handleTakeOrderResult(GetGoodsBean myOrderList) {
        // Nothing on the card changes unless isSuccessCode accepts the reply's op_flag and info.
        boolean result = TextDateUtils.isSuccessCode(myOrderList.getOp_flag(), myOrderList.getInfo() );
        if (result) {

            // 提货成功
            if ("true".equals(myOrderList.takeOrderFlag)) {
                ViewUtils.showToast("标记已取货成功");

                // Updates the shared detail so it agrees with the label text set next.
                orderDetail.takeOrderFlag ="true";


                // The label always offers the opposite action to the current state.
                signText.setText("*取消已取货");
            } else {//取消成功
                orderDetail.takeOrderFlag ="false";

                ViewUtils.showToast("取消已取货成功");

                signText.setText("*标记为已取货");
            }

            // Only these three status strings are copied into the detail and the status label; any
            // other value leaves both unchanged.
            if ("未准备".equals(  myOrderList.orderStatus ) ) {
                orderDetail.setOrderStatus("未准备");
                orderStatusText.setText("未准备");
            } else if ("已准备".equals(  myOrderList.orderStatus )) {
                orderDetail.setOrderStatus("已准备");
                orderStatusText.setText("已准备");
            } else if  ("已取货".equals(  myOrderList.orderStatus ) ){
                orderDetail.setOrderStatus("已取货");
                orderStatusText.setText("已取货");
            }
        }
    }

    /**
     * 呼叫用户
     * @param itemOrder
     * @param orginUpView
     */
    void callBuyer(Orderdetail itemOrder, View orginUpView) {
        // A null or empty buyer telephone does nothing; ACTION_DIAL only opens the dialer with the
        // number filled in and does not place the call.
        if (!TextUtils.isEmpty(itemOrder.getBuyerTelephone())) {
            Intent mIntent = new Intent(Intent.ACTION_DIAL);
            mIntent.setData(Uri.parse("tel:" + itemOrder.getBuyerTelephone()));
            context.startActivity(mIntent);
        }
    }

    /**
     *呼叫商家
     * @param store
     * @param orginUpView
     */
    void callStore(StoreBuy store, View orginUpView) {
        // Same dialer pattern using the store's telephone; a null or empty number does nothing.
        if (!TextUtils.isEmpty(store.getStoreTelephone())) {
            Intent mIntent = new Intent(Intent.ACTION_DIAL);
            mIntent.setData(Uri.parse("tel:" + store.getStoreTelephone()));
            context.startActivity(mIntent);
        }
    }


    /***
     * 复制订单号
     * @param orderInfos
     * @param v
     */
    boolean copyOrderId(Orderdetail orderInfos, View v) {
        //得到剪贴板管理器
        if (orderInfos.buyerOrderId == null) {
            // With no buyer order id nothing is copied; false leaves the long click unconsumed.
            return false;
        }
        // The toast below reads the text back from the clipboard rather than using the id
        // directly.
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, orderInfos.buyerOrderId.toString()));
        if (cmb.hasPrimaryClip()) {
            ViewUtils.showToast("已复制订单号:" + cmb.getPrimaryClip().getItemAt(0).getText().toString());
        }
        // Returning false from the long-click handler leaves the event unconsumed.
        return false;
    }


    /**
     * 初始化数据
     *
     *
     */
    public void initData(StoreBuy storeBuy,int groupPosition,int count,Orderdetail orderDetailNew) {

        // All three fields are set before any listener is attached, so the sign and call actions
        // see this order's data.
        this.storeBuy = storeBuy;
        this.orderDetail = orderDetailNew;
        this.orderId = orderDetailNew.sellerOfId ;

        storeBuy.getOrderList();

        // 备货店铺
        String storeName = storeBuy.getStoreName().length() > 10 ? storeBuy.getStoreName().substring(0 , 10) + "..." : storeBuy.getStoreName();
        // Names over ten characters are cut to their first ten plus "..."; for example a
        // twelve-character name shows its first ten followed by "...".
        storeNameText.setText("备货店铺: " + storeName);
        storeNameText.getPaint().setFakeBoldText(true);
        // 商家电话
        callSendImage.setOnClickListener(v -> callStore(storeBuy, v));


        // 无需配送标识
        if ("0".equals(orderDetailNew.needShip)) {
            // Only a needShip value of exactly "0" shows the self-pickup tag; otherwise the tag
            // keeps its layout defaults.
            zitiLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.c_FEFAFA));
            zitiLayout.setAlpha(0.28f);
            zitiText.setVisibility(View.VISIBLE);
            zitiText.setAlpha(0.65f);
            zitiText.setText("无需配送，已自提");
        }

        //订单尾号
        if (!TextUtils.isEmpty(orderDetailNew.buyerOrderId)) {
            // Text is the four-character label, a newline, then the last four characters of the
            // id; "123456789" gives "6789". The id must have at least four characters for the
            // substring.
            StringBuilder orderNo = new StringBuilder();
            orderNo.append("订单尾号" + "\n");
            orderNo.append(orderDetailNew.buyerOrderId.substring(
                    orderDetailNew.buyerOrderId.length() - 4,
                    orderDetailNew.buyerOrderId.length()));
            String number = orderNo.toString();
            SpannableString switchOrderNumber = new SpannableString(number);
            // Characters 0 to 4 are the label and get 12sp; everything from index 4, the newline
            // plus the tail digits, gets 16sp.
            switchOrderNumber.setSpan(
                    new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())),
                    0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            switchOrderNumber.setSpan(
                    new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics())),
                    4, number.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            orderNumberText.setText(switchOrderNumber);
        }


        //根据长度 纠正宽度 形成 圆角 (使得 圆角和高度一致)
        orderNumberText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the outline is built once, after the first
                // layout pass gives real sizes; removeOnGlobalLayoutListener needs API 16, hence
                // the TargetApi.
                orderNumberText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int height = orderNumberText.getHeight();
                final int width = orderNumberText.getWidth();

                AppLog.i(String.format("%s=====%s",width,height));
                // Half the height as corner radius makes both ends fully round; a 200 by 80 pixel
                // label gets radius 40.
                final int radius = height / 2;
                // Width and height are captured once, so a later change in the label's size does
                // not reshape the outline.
                orderNumberText.setBackground(new ShapeDrawable(new Shape() {
                    @Override
                    public void draw(Canvas canvas, Paint paint) {
                        paint.setAntiAlias(true);	//抗锯齿
                        paint.setColor(Color.parseColor("#FFA800"));//画笔颜色
                        paint.setStyle(Paint.Style.STROKE);	//空心

                        RectF outerRect = new RectF(0, 0, width, height);
                        canvas.drawRoundRect(outerRect, radius, radius, paint);
                    }
                }));
            }


        });

        //订单尾号 长按复制
        orderNumberText.setOnLongClickListener(v -> copyOrderId(orderDetailNew, v));

        // The last card in the group gets a white divider, so no visible line follows it.
        if (groupPosition == count - 1) {
            lineGetGoodsView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        // Initial label mirrors the stored flag the same way handleTakeOrderResult does: "true"
        // offers cancel, anything else offers mark.
        if ("true".equals(orderDetailNew.takeOrderFlag)) {
            signText.setText("*取消已取货");
        } else {
            signText.setText("*标记为已取货");
        }

        signText.setOnClickListener(v -> {
            onSignClick(v);
        });


        // Receiver name and status are filled only for these three statuses; any other status
        // leaves both labels as inflated.
        if ("未准备".equals(orderDetailNew.getOrderStatus())) {
            receivePeopleText.setText("收货人: " + orderDetailNew.getBuyerName());
            orderStatusText.setText("未准备");
            cancelImage.setVisibility(View.GONE);

        } else if ("已准备".equals(orderDetailNew.getOrderStatus()) ) {

            receivePeopleText.setText("收货人: " + orderDetailNew .getBuyerName());
            orderStatusText.setText("已准备");
            cancelImage.setVisibility(View.GONE);

        } else if ( "已取货".equals(orderDetailNew.getOrderStatus()) ) {
            receivePeopleText.setText("收货人: " + orderDetailNew.getBuyerName());
            orderStatusText.setText("已取货");
            cancelImage.setVisibility(View.GONE);
        }

        // 联系收货人
        callImage.setOnClickListener(v -> callBuyer(orderDetailNew, v));

        // 订单商品列表
        int length = orderDetailNew.getGoodsList().size();
        // One GoodLineViewtwo row is appended per item, and each count string is parsed with
        // Integer.valueOf, so a non-numeric count throws; counts "2" and "3" give "x5".
        for (int p = 0; p < length; p++) {
            // 每个菜单显示
            GoodLineViewtwo good = new GoodLineViewtwo(context);
            // 初始化数据
            good.initData(orderDetailNew.getGoodsList().get(p));
            goodsCount += Integer.valueOf(orderDetailNew.getGoodsList().get(p).getGoodsCount());
            foodLayout.addView(good);
        }

        // 商品数量
        priceText.setText("x" + goodsCount);

    }

    /**
     * No custom attributes are read for this view.
     */
    @Override
    public void setAttrs(AttributeSet set) {}
}
