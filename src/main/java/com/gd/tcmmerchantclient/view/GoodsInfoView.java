/*
 * Builds one order card in the wait-for-preparation list and drives the "preparation done" action.
 * initData takes the order, the delivery person, the card's positions, the WaitPrepare fragment
 * and the WaitPrepareAdapter, then fills the labels and adds one row per item while summing counts
 * and prices. When close is "0" the commit button either hands the order to the fragment and opens
 * the scan activity, or asks for confirmation and has the adapter send the finish message.
 * Otherwise the second button and the close icon are shown instead. The adapter's success callback
 * greys out the commit button so the card matches the prepared state.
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
import android.widget.Toast;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.WaitPrepareAdapter;
import com.gd.tcmmerchantclient.activity.MipcaActivityCapture;
import com.gd.tcmmerchantclient.dialog.DeleteDialog;
import com.gd.tcmmerchantclient.entity.OrderInfos;
import com.gd.tcmmerchantclient.entity.OrderList;
import com.gd.tcmmerchantclient.fragment.WaitPrepare;
import com.gd.tcmmerchantclient.util.AppLog;
import com.gd.tcmmerchantclient.util.NetworkUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;

import java.util.List;

/**
 * 单个店铺 店铺
 */
public class GoodsInfoView extends MyCustomView {

    /**
     * The order this card shows; assigned at the top of initData and read by the click handlers.
     */
    public OrderInfos orderInfos;

    /***
     * 全局容器
     */
    private RelativeLayout rootLayout;

    /**
     * 食物容器
     */
    private LinearLayout foodLayout;
    /**
     * 配送容器
     */
    private LinearLayout sendGoodsLayout;

    /***
     * 自提标识容器
     */
    private LinearLayout zitiLayout;

    /***
     * 自提标识
     */
    private TextView zitiText;

    /***
     * 配送人
     */
    private TextView deliveryPersonText;

    /***
     * 订单号
     */
    private TextView orderNumberText;

    /***
     * 收货人
     */
    private TextView receivePeopleText;

    /***
     * 下单次数
     */
    private TextView orderedCountText;

    /***
     * 共计
     */
    private TextView textAllText;

    /***
     * 商品分价
     */
    private TextView priceText;

    /***
     * 总数量
     */
    private TextView allCountText;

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

    /***
     * 该店铺的订单列表
     */
    private List<OrderList> orderList;

    /***
     * 点击接口
     */
    private WaitPrepare waitPrepare;


    /***
     * 准备完成事件
     */
    private WaitPrepareAdapter orderListener;

    /**
     * lineView is the card's bottom divider, white on the last card; lineView2 is shown only on
     * the first card of a group.
     */
    private View lineView, lineView2;


    /**
     * Both totals start at zero and are only added to in initData, so they sum every item across
     * all initData calls on this instance.
     */
    private int goodsCount;
    private double totalPrice;

    public GoodsInfoView( Context context) {
        super(context);
    }

    public GoodsInfoView( Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsInfoView( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /***
     * 配送人电话
     */
    void callPhoneSecond(String sendGoodsTelephone, View v) {
        // A null or empty delivery telephone does nothing; ACTION_DIAL only opens the dialer with
        // the number filled in.
        if (!TextUtils.isEmpty(sendGoodsTelephone)) {
            Intent mIntent = new Intent(Intent.ACTION_DIAL);
            mIntent.setData(Uri.parse("tel:" + sendGoodsTelephone));
            context.startActivity(mIntent);
        }
    }

    /***
     * 订单电话联系
     */
    void callPhone(String sendGoodsTelephone, String buyerTelephone, View v) {
        // Only buyerTelephone is dialled; a null or empty number does nothing.
        if (!TextUtils.isEmpty(buyerTelephone)) {
            Intent mIntent = new Intent(Intent.ACTION_DIAL);
            mIntent.setData(Uri.parse("tel:" + buyerTelephone));
            context.startActivity(mIntent);
        }
    }

    /***
     * 复制订单号
     * @param orderInfos
     * @param v
     */
    boolean copyOrderId(OrderInfos orderInfos, View v) {
        //得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // There is no null check here; initData only registers the long click when buyerOrderId is
        // non-empty, which keeps this line from seeing a null id.
        cmb.setPrimaryClip(ClipData.newPlainText(null, orderInfos.buyerOrderId.toString()));
        if (cmb.hasPrimaryClip()) {
            ViewUtils.showToast("已复制订单号:" + cmb.getPrimaryClip().getItemAt(0).getText().toString());
        }
        // Returning false from the long-click handler leaves the event unconsumed.
        return false;
    }


    /**
     * 初始化数据
     */
    public void initData(OrderInfos orderInfos, WaitPrepare waitPrepare, String sendGoodsPeople, String sendGoodsTelephone, int groupPosition, int orderPosition, List<OrderList> orderList, WaitPrepareAdapter orderListener, int totalSize) {

        // The fragment and adapter are kept so the commit button's handler can call back into them
        // later.
        this.orderInfos = orderInfos;
        this.waitPrepare = waitPrepare;
        this.orderList = orderList;
        this.orderListener = orderListener;

        // 无需配送标识
        if ("0".equals(this.orderInfos.needShip)) {
            // Only a needShip value of exactly "0" shows the self-pickup tag; otherwise the tag
            // keeps its layout defaults.
            zitiLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.c_FEFAFA));
            zitiLayout.setAlpha(0.28f);
            zitiText.setText("无需配送，已自提，请点击【准备完成】");
            zitiText.setVisibility(View.VISIBLE);
            zitiText.setAlpha(0.65f);
        }

        // 配送员
        deliveryPersonText.setText("配送员: " + sendGoodsPeople);
        // The delivery name is shown as given, so a null name appears as the text "null" after the
        // prefix.
        deliveryPersonText.getPaint().setFakeBoldText(true);

        // 点击联系配送人
        callSendImage.setOnClickListener(v -> callPhoneSecond(sendGoodsTelephone, v));

        // 最后一项的分隔线为白色
        if (orderPosition == totalSize - 1) {
            // The last card in the list gets a white divider, so no visible line follows it.
            lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // 当出现第二个的时候，vi 影藏
        if (orderPosition != 0) {
            // Every card after the first hides lineView2, so only the first card of a group shows
            // it.
            lineView2.setVisibility(View.GONE);
        }

        // 订单信息不为空时
        if (this.orderInfos != null) {
            // 收货人，下单次数，总菜品数量，订单总价格
            String receivePeople = this.orderInfos.getBuyerName();
            // Shipping count text, set only when ship_times is non-empty; otherwise the label
            // keeps its inflated text.
            String orderedCount = "";
            receivePeopleText.setText("收货人: " + receivePeople);
            receivePeopleText.getPaint().setFakeBoldText(true);
            String buyerTelephone = this.orderInfos.getBuyerTelephone();
            // 联系收货人
            callImage.setOnClickListener(v -> callPhone(sendGoodsTelephone, buyerTelephone, v));
            //  下单次数
            if (!TextUtils.isEmpty(  this.orderInfos.ship_times  )){
                orderedCount = this.orderInfos.ship_times ;
                orderedCountText.setText(orderedCount);
            }


            //订单尾号
            if (!TextUtils.isEmpty(orderInfos.buyerOrderId)) {
                // Same tail-number text as the pickup card: the label, a newline, then the last
                // four characters of the id, which must have at least four characters.
                StringBuilder orderNo = new StringBuilder();
                orderNo.append("订单尾号" + "\n");
                orderNo.append( orderInfos.buyerOrderId.substring(
                        orderInfos.buyerOrderId.length() - 4,
                        orderInfos.buyerOrderId.length()) );
                String number = orderNo.toString();
                SpannableString switchOrderNumber = new SpannableString(number);
                // The first four characters, the label, get 12sp; from index 4, the newline plus
                // the digits, get 16sp.
                switchOrderNumber.setSpan(
                        new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())),
                        0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                switchOrderNumber.setSpan(
                        new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics())),
                        4, number.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                orderNumberText.setText(switchOrderNumber);
            }


            if (!TextUtils.isEmpty(orderInfos.buyerOrderId)) {
                // Long-click copy is attached only when there is an order id to copy.
                orderNumberText.setOnLongClickListener (v -> copyOrderId(orderInfos, v));
            }

            //根据长度 纠正宽度 形成 圆角 (使得 圆角和高度一致)
            orderNumberText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onGlobalLayout() {
                    // One-shot listener: it removes itself so the outline is built once, after the
                    // first layout gives the label its real size.
                    orderNumberText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    final int height = orderNumberText.getHeight();
                    final int width = orderNumberText.getWidth();
                    AppLog.i(String.format("%s=====%s",width,height));
                    // Half the height as radius makes both ends fully round; height 80 gives
                    // radius 40.
                    final int radius = height / 2;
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

            // close 为 "0" 时显示准备按钮
            if("0".equals(orderInfos.getClose())){

                // Each item adds a GoodLineView row, adds its parsed count, and adds its parsed
                // price once, without multiplying by count; prices "2.5" and "3" give a total of
                // 5.5. Non-numeric strings throw.
                for (int i = 0; i < this.orderInfos.getGoodsList().size(); i++) {
                    // 每个菜单显示
                    GoodLineView good = new GoodLineView(context);
                    // 初始化数据
                    good.initData(this.orderInfos.getGoodsList().get(i));
                    foodLayout.addView(good);
                    goodsCount += Integer.valueOf(this.orderInfos.getGoodsList().get(i).getGoodsCount());
                    totalPrice += Double.valueOf(this.orderInfos.getGoodsList().get(i).getGoodsPrice());
                }

                // INVISIBLE keeps the close icon's space in the layout, whereas GONE would let the
                // other views shift.
                commitButton2.setVisibility(View.GONE);
                cancelImage.setVisibility(View.INVISIBLE);

                // Captured as finals at bind time so the click handler works on this order's
                // values.
                final   boolean qrcodeStatus = this.orderInfos.isQrcodeStatus();
                final   String  orderId = this.orderInfos.getId() ;
                final   String shipType = this.orderInfos.getShipType() ;

                // An already prepared order takes priority over the scan setting: its button is
                // disabled and greyed.
                if ("已准备".equals(this.orderInfos.orderStatus)){
                    commitButton.setText("已准备");
                    commitButton.setEnabled(false);
                    commitButton.setBackground( ContextCompat.getDrawable(context,R.drawable.my_gray_btn_shape) );
                } else if(qrcodeStatus){
                    commitButton.setText("去扫码");
                } else {
                    commitButton.setText("准备完成");
                }

                commitButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void  onClick(View v) {
                        // The scan path first hands the order id and both positions to the
                        // fragment, presumably so it can match the scan result to this card.
                        if (qrcodeStatus) {// 需要扫描
                            // 获取当前点击的视图

                            waitPrepare.setOrderInfo( orderId ,groupPosition,orderPosition );

                            // Any exception from launching the scanner is reported only as a
                            // camera-permission toast.
                            try{
                                // 调用 扫描界面
                                Intent intent = new Intent(context, MipcaActivityCapture.class);
                                // The scanner receives the number of goods, the source tag
                                // "waitPare" and the order id.
                                intent.putExtra("goods", orderInfos.getGoodsList().size());
                                intent.putExtra("where", "waitPare");
                                intent.putExtra("ids", orderId);
                                // Started through the fragment so the result returns to its
                                // onActivityResult, which must check this same request code.
                                waitPrepare.startActivityForResult(intent, 383);
                            }catch(Exception e){
                                ViewUtils .showToast("请允许鲜蔬达获取您的相机权限");
                            }

                        } else {
                            // 如果不需要扫描 就 完成
                            DeleteDialog deleteDialog = new DeleteDialog(context, orderInfos.getBuyerName() + "的订单已经准备完成？");
                            // The listener is set right after show; that happens before the user
                            // can tap OK.
                            deleteDialog.show();
                            deleteDialog.setOkListener( new DeleteDialog.DeleteDialogListener() {
                                @Override
                                public void clickOk() {
                                    // The finish message is sent only when a connection exists;
                                    // otherwise a toast appears and nothing is sent.
                                    if (NetworkUtils.isConnect(context)) {
                                        // 点击向下滑动
                                        orderListener.sendFinishMessage( orderId, shipType,groupPosition ,orderPosition );
                                    } else {
                                        Toast.makeText(context, "网络无连接", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void clickcancle() {

                                }
                            });
                        }

                        // Registered on each click, whichever path is taken; when the adapter
                        // reports success the button is disabled and greyed as for an already
                        // prepared order.
                        orderListener.setOnSuccessListener(() -> {
                            commitButton.setText("已准备");
                            commitButton.setEnabled(false);
                            commitButton.setBackground( ContextCompat.getDrawable(context,R.drawable.my_gray_btn_shape) );
                        });

                    }
                });
            }else{

                // Closed orders list and total their goods the same way, but get no commit
                // handler.
                for (int i = 0; i < this.orderInfos.getGoodsList().size(); i++) {
                    // 每个菜单显示
                    GoodLineView good = new GoodLineView(context);
                    // 初始化数据
                    good.initData(this.orderInfos.getGoodsList().get(i));
                    foodLayout.addView(good);
                    goodsCount += Integer.valueOf(this.orderInfos.getGoodsList().get(i).getGoodsCount());
                    totalPrice += Double.valueOf(this.orderInfos.getGoodsList().get(i).getGoodsPrice());

                }

                // Closed orders show the close icon and the second button in place of the commit
                // button's listener.
                cancelImage.setVisibility(View.VISIBLE);
                commitButton2.setVisibility(View.VISIBLE);

            }

            // The summed double is converted to a string and passed to ViewUtils.getNumWithTwo
            // before display.
            String price = ViewUtils.getNumWithTwo("" + totalPrice);

            // 商品分价
            priceText.setText("¥" + price);
            // allCountText shows the summed item count with an "x" prefix.
            allCountText.setText("x" + goodsCount);

        }

    }

    @Override
    public void initView(LayoutInflater inflater) {
        // Inflating with attachToRoot true makes the layout's children children of this view, so
        // the findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.good_info_view, this, true);

        rootLayout = (RelativeLayout) findViewById(R.id.rl_all);

        foodLayout = (LinearLayout) findViewById(R.id.ll_food);

        zitiLayout = (LinearLayout) findViewById(R.id.ll_ziti);
        zitiText = (TextView)findViewById(R.id.tv_ziti);

        sendGoodsLayout = (LinearLayout) findViewById(R.id.ll_send_goods);

        deliveryPersonText = (TextView) findViewById(R.id.tv_people);

        orderNumberText = (TextView) findViewById(R.id.tv_order_numblr);

        receivePeopleText = (TextView) findViewById(R.id.tv_receive_people);

        orderedCountText = (TextView) findViewById(R.id.tv_ordered_count);

        // 总数量
        allCountText = (TextView) findViewById(R.id.tv_all_count);
        allCountText.getPaint().setFakeBoldText(true);

        // 共计:
        textAllText = (TextView) findViewById(R.id.tv_textall);
        textAllText.getPaint().setFakeBoldText(true);

        priceText = (TextView) findViewById(R.id.tv_price);
        priceText.getPaint().setFakeBoldText(true);

        commitButton = (Button) findViewById(R.id.btn_commit);

        commitButton2 = (Button) findViewById(R.id.btn_commit2);

        cancelImage = (ImageView) findViewById(R.id.iv_quxiao);

        lineView = findViewById(R.id.view_line);

        callImage = (ImageView) findViewById(R.id.iv_call);

        callSendImage = (ImageView) findViewById(R.id.iv_call_send);

        lineView2 = findViewById(R.id.view_line2);

        // This card hides the delivery block and keeps lineView visible.
        sendGoodsLayout.setVisibility(View.GONE);
        lineView.setVisibility(View.VISIBLE);

    }

    /**
     * No custom attributes are read for this view.
     */
    @Override
    public void setAttrs(AttributeSet set) {}
}
