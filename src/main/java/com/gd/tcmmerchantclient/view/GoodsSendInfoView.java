/*
 * A card in the waiting-to-ship list that shows one order: delivery area, receiver, address, goods
 * lines with summed count and price, and a pill-outlined tail of the order number. The owner calls
 * initData with the order and its list position, then setChangeListener. The commit button opens a
 * confirm dialog, finishDelivery posts the completion as JSON, and on success the listener is told
 * to drop this position. Side actions dial the buyer, fetch and dial the service number, copy the
 * order id on long press, and start a scan screen whose result goes back to the WaitSendGoods
 * fragment.
 */
package com.gd.tcmmerchantclient.view;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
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
import android.support.v4.view.ViewCompat;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.MipcaActivityCapture;
import com.gd.tcmmerchantclient.dialog.DeleteDialog;
import com.gd.tcmmerchantclient.dialog.NoticeUserDialog;
import com.gd.tcmmerchantclient.dialog.SendOverDialog;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.BaseBean;
import com.gd.tcmmerchantclient.entity.Goodsdetail;
import com.gd.tcmmerchantclient.entity.Orderdetail;
import com.gd.tcmmerchantclient.entity.StoreBuy;
import com.gd.tcmmerchantclient.fragment.WaitSendGoods;
import com.gd.tcmmerchantclient.http.MySubscriber;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.AppLog;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsSendInfoView extends MyCustomView {


    private LinearLayout ziTiLayout;
    private TextView ziTiText;
    private TextView problemText;
    private LinearLayout saomaLayout;
    private LinearLayout sendGoodsLayout;
    private TextView peopleText;
    private TextView detailAddressText;
    private TextView allCountText;
    private LinearLayout foodLayout;
    private TextView orderNumText;
    private RelativeLayout allLayout;
    private TextView receivePeopleText;
    private TextView orderedCountText;
    private TextView totalLabelText;
    private TextView priceText;
    private Button commitButton;
    private ImageView callImage;
    private ImageView hangImage;
    private ImageView callSendImage;
    private ImageView verifyImage;
    private ImageView saomaImage;
    /**
     * Set by initData; only its area name is shown on the card.
     */
    public StoreBuy storeBuy;
    /**
     * Running sums built by the goods loop in initData; each initData call adds to them and does
     * not reset them.
     */
    private int totalCount;
    private double totalPrice;
    /**
     * Called with position after a successful delivery; onNext calls it without a null check, so
     * it must be set before the commit button is used.
     */
    public DeleteGoodListener changeListener;
    /**
     * Fragment that launches the scan screen, so the scan result is delivered to it.
     */
    private WaitSendGoods waitSendGoods;
    /**
     * Index of this card in the list, passed back to deleteGood.
     */
    private int position;
    private View lineView;

    public GoodsSendInfoView(Context context) {
        super(context);
    }

    public GoodsSendInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsSendInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Posts the order's completion as one JSON string holding the stored lat/lng, a client id and
     * the current millis. A progress dialog stays up until the reply or the error arrives.
     */
    private void finishDelivery(String orderId) {
        final ProgressDialog prgDialog = new ProgressDialog(context);
        prgDialog.setMessage("正在提交……");
        prgDialog.show();

        Map<String, String> map = new HashMap<String, String>();
        map.put("buyer_order_id", orderId);
        map.put("plotarea_lat", PrefsHelper.getLat(context));
        map.put("plotarea_lng", PrefsHelper.getLng(context));
        // When the push service has no client id yet, the telephony device id is sent in its
        // place.
        String cId= PushManager.getInstance().getClientid(MyApplication.getSingleInstance());
        map.put("clientId",TextDateUtils.isBlank(cId)? ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId():cId);
        map.put("time", System.currentTimeMillis() + "");
        Gson g = new Gson();
        String vMapJson = g.toJson(map);
        // The request runs on the io scheduler and the callbacks run on the main thread, which the
        // dialog and toasts need.
        Network.getObserve().delivery_finish(vMapJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (prgDialog != null) {
                            prgDialog.dismiss();
                        }
                        Toast.makeText(context,"服务器繁忙",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseBean result) {
                        if (prgDialog != null) {
                            prgDialog.dismiss();
                        }
                        // On success it shows a toast and a notice dialog, then asks the listener
                        // to remove this card. An op_flag of fail shows the server's info, and any
                        // other flag only closes the progress dialog.
                        if (TextDateUtils.isSuccess(context, result.getOp_flag())) {
                            Toast.makeText(context,"操作成功",Toast.LENGTH_SHORT).show();
                            showSuccessDialog();
                            changeListener.deleteGood(position);
                        } else if ("fail".equalsIgnoreCase(result.getOp_flag())) {
                            Toast.makeText(context, result.getInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Notice dialog whose OK button just closes it.
     */
    protected void showSuccessDialog() {
        final NoticeUserDialog noticeDialog=new NoticeUserDialog(context);
        noticeDialog.show();
        noticeDialog.setOkListener(new NoticeUserDialog.OkListener() {
            @Override
            public void clickOk() {
                noticeDialog.dismiss();
            }
        });
    }

    @Override
    public void initView(LayoutInflater inflater) {
        // Uses LayoutInflater.from(context) rather than the passed inflater; both come from the
        // same context.
        LayoutInflater.from(context).inflate(R.layout.good_info_views, this, true);
        allLayout = (RelativeLayout) findViewById(R.id.rl_all);
        foodLayout = (LinearLayout) findViewById(R.id.ll_food);
        ziTiText = (TextView) findViewById(R.id.tv_ziti);
        ziTiLayout = (LinearLayout) findViewById(R.id.ll_ziti);
        problemText = (TextView) findViewById(R.id.tv_problem);
        saomaLayout = (LinearLayout) findViewById(R.id.ll_detail_saoma);
        sendGoodsLayout = (LinearLayout) findViewById(R.id.ll_send_goods);
        peopleText = (TextView) findViewById(R.id.tv_people);
        detailAddressText = (TextView) findViewById(R.id.tv_detail_address);
        allCountText = (TextView) findViewById(R.id.tv_all_count);
        orderNumText = (TextView) findViewById(R.id.tv_order_numblr);
        receivePeopleText = (TextView) findViewById(R.id.tv_receive_people);
        orderedCountText = (TextView) findViewById(R.id.tv_ordered_count);
        totalLabelText = (TextView) findViewById(R.id.tv_textall);
        // Fake bold thickens the strokes through the paint, without needing a bold typeface.
        totalLabelText.getPaint().setFakeBoldText(true);
        priceText = (TextView) findViewById(R.id.tv_price);
        priceText.getPaint().setFakeBoldText(true);
        commitButton = (Button) findViewById(R.id.btn_commit3);
        callImage = (ImageView) findViewById(R.id.iv_call);
        hangImage = (ImageView) findViewById(R.id.iv_hang);
        callSendImage = (ImageView) findViewById(R.id.iv_call_send);
        saomaImage = (ImageView) findViewById(R.id.iv_saoma);
        verifyImage = (ImageView) findViewById(R.id.iv_verify);
        lineView = findViewById(R.id.view_line);

        // On this card the scan row and send row are always shown, and the call-delivery icon is
        // always hidden.
        saomaLayout.setVisibility(View.VISIBLE);
        sendGoodsLayout.setVisibility(VISIBLE);
        callSendImage.setVisibility(GONE);
    }

    @Override
    public void setAttrs(AttributeSet attrs) {

    }

    /**
     * Fetches the service number and, when it is not blank, asks in a dialog before opening the
     * dialer with it. A failed flag or a blank number shows nothing here.
     */
    void callServiceTel(View v) {
        //获取客服电话
        Map<String, String> map = new HashMap<>();
        map.put("param", "ServiceTel");
        Gson g = new Gson();
        String json = g.toJson(map);
        Network.getObserve().getServiceTel(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AcceptOrderList>(context) {
                    @Override
                    public void onNext(AcceptOrderList result) {
                        if (TextDateUtils.isSuccessCode(result.getOp_flag(), result.getInfo())) {
                            final String telephone = result.getResult();
                            if (!TextDateUtils.isBlank(telephone)) {
                                final DeleteDialog dialog = new DeleteDialog(context, result.getResult());
                                dialog.setFourText("确认呼叫？", telephone, "呼叫", "取消");
                                dialog.show();
                                dialog.setOkListener(new DeleteDialog.DeleteDialogListener() {
                                    @Override
                                    public void clickOk() {
                                        // ACTION_DIAL only fills in the dialer; the user still
                                        // places the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + telephone);
                                        intent.setData(data);
                                        context.startActivity(intent);
                                    }

                                    @Override
                                    public void clickcancle() {

                                    }
                                });
                            }
                        }

                    }
                });
    }

    /**
     * Opens the scan screen with the goods line count, the order id and a waitSend source tag, and
     * the fragment receives the result under request code 383. Any exception, such as a null
     * fragment or goods list, is printed and the scan is skipped.
     */
    void startScan(Orderdetail orderDetail, View v) {
        try {
            Intent intent = new Intent(context, MipcaActivityCapture.class);
            intent.putExtra("goods", orderDetail.getGoodsList().size());
            intent.putExtra("ids", orderDetail.getId());
            intent.putExtra("where", "waitSend");
            waitSendGoods.startActivityForResult(intent, 383);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the buyer order id to the clipboard and toasts the text read back from it. Every path
     * returns false, so the long click is reported as not consumed.
     */
    boolean copyOrderId(Orderdetail orderDetail, View v) {
        if (orderDetail.buyerOrderId == null) {
            return false;
        }
        ClipboardManager c2 = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        c2.setPrimaryClip(ClipData.newPlainText(null, orderDetail.buyerOrderId.toString()));//复制文本
        if (c2.hasPrimaryClip()) {
            ViewUtils.showToast("已复制订单号:" + c2.getPrimaryClip().getItemAt(0).getText().toString());
        }
        return false;
    }

    /**
     * Does nothing when the buyer phone is null or empty.
     */
    void dialBuyer(Orderdetail orderDetail, View v) {
        if (!TextUtils.isEmpty(orderDetail.getBuyerTelephone())) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + orderDetail.getBuyerTelephone());
            intent.setData(data);
            context.startActivity(intent);
        }
    }

    /**
     * Binds one order into the card. Position and size decide whether the bottom line is drawn,
     * and isFirst decides whether the verify icon and the checkedFlag gate on the commit button
     * apply.
     */
    public void initData(StoreBuy storeBuy, boolean isFirst, WaitSendGoods waitSendGoods, final int position, int size, final Orderdetail orderDetail) {
        this.storeBuy = storeBuy;
        this.waitSendGoods = waitSendGoods;
        this.position = position;
        peopleText.setText("配送地址: " + storeBuy.getAreaName());
        peopleText.getPaint().setFakeBoldText(true);
        // The last card (position == size - 1) paints its separator white, so no line shows under
        // the list.
        if (position == size - 1) lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // A needShip of "0" dims the block and shows the ziTi label.
        if ("0".equals(orderDetail.needShip)) {
            ziTiLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.c_FEFAFA));
            ziTiLayout.setAlpha(0.28f);
            ziTiText.setVisibility(View.VISIBLE);
            ziTiText.setAlpha(0.65f);
        }

        receivePeopleText.setText("收货人: " + orderDetail.getBuyerName());
        receivePeopleText.getPaint().setFakeBoldText(true);
        callImage.setOnClickListener(v -> dialBuyer(orderDetail, v));
        // ship_times replaces the layout's default text only when it is present.
        if (!TextUtils.isEmpty(orderDetail.ship_times))
            orderedCountText.setText(orderDetail.ship_times);

        if (!TextUtils.isEmpty(orderDetail.buyerOrderId)){
            // Takes the last four characters of the id; for example, ABC12345678 gives
            // "订单尾号\n5678".
            String content="订单尾号\n"+orderDetail.buyerOrderId.substring(orderDetail.buyerOrderId.length()-4,orderDetail.buyerOrderId.length());
            SpannableString ss=new SpannableString(content);
            // The label is four characters long, so span 0 to 4 sets it at 12sp, and span 4 to the
            // end, covering the line break and the four digits, sets them at 16sp.
            ss.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,12,getResources().getDisplayMetrics())),0,4,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,16,getResources().getDisplayMetrics())),4,content.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            orderNumText.setText(ss);
        }
        problemText.setOnClickListener(v -> callServiceTel(v));

        // The view's size is only known after layout, so the outline is built in the first global
        // layout callback. The callback removes itself, so it runs only once.
        orderNumText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                orderNumText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = orderNumText.getHeight();
                int width = orderNumText.getWidth();
                AppLog.i(String.format("%s=====%s",width,height));
                // A radius of half the height rounds the ends into semicircles; for example, a
                // height of 60 px gives a radius of 30.
                final int radius = height/2 ;
                orderNumText.setBackground(new ShapeDrawable(new Shape() {
                    @Override
                    public void draw(Canvas canvas, Paint paint) {
                        paint.setAntiAlias(true);
                        paint.setColor(Color.parseColor("#FFA800"));
                        paint.setStyle(Paint.Style.STROKE);
                        // The rect uses the width and height captured at that first layout.
                        RectF rectF = new RectF(0,0,width ,height);
                        canvas.drawRoundRect(rectF, radius, radius, paint);
                    }
                }));
            }
        });

        orderNumText.setOnLongClickListener(v -> copyOrderId(orderDetail, v));
        saomaImage.setOnClickListener(v -> startScan(orderDetail, v));
        // In the first group, a checked order gets the selected icon and the orange button, and an
        // unchecked one gets the empty icon and a disabled gray button. Other groups hide the icon
        // and set the button clickable.
        if (isFirst) {
            if (orderDetail.checkedFlag) {
                verifyImage.setVisibility(VISIBLE);
                verifyImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.goods_selected_on));
                commitButton.setClickable(true);
                ViewCompat.setBackground(commitButton, ContextCompat.getDrawable(context, R.drawable.my_getmoney_btn_shape));
            } else {
                verifyImage.setVisibility(VISIBLE);
                verifyImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.goods_selected_no));
                commitButton.setEnabled(false);
                ViewCompat.setBackground(commitButton, ContextCompat.getDrawable(context, R.drawable.my_gray_btn_shape));
            }
        } else {
            verifyImage.setVisibility(INVISIBLE);
            commitButton.setClickable(true);
            ViewCompat.setBackground(commitButton, ContextCompat.getDrawable(context, R.drawable.my_getmoney_btn_shape));
        }

        // Commit asks in a SendOverDialog naming the buyer, and only OK starts finishDelivery.
        commitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final SendOverDialog dialog = new SendOverDialog(context, orderDetail.getBuyerName());
                dialog.show();
                dialog.setOkListener(new SendOverDialog.SendOverListener() {
                    @Override
                    public void clickOk() {
                        dialog.dismiss();
                        finishDelivery(orderDetail.getId());
                    }

                    @Override
                    public void clickcancle() {
                        dialog.dismiss();
                    }
                });
            }
        });

        // A hung-up order shows the hang icon and gets the same dimmed block as a needShip "0"
        // order.
        if ("true".equals(orderDetail.getIsHangUp())) {
            hangImage.setVisibility(VISIBLE);
            ziTiLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.c_FEFAFA));
            ziTiLayout.setAlpha(0.28f);
        } else {
            hangImage.setVisibility(View.INVISIBLE);
        }
        detailAddressText.setText("详细地址:" + orderDetail.getAddrInfo());
        detailAddressText.getPaint().setFakeBoldText(true);
        // Each goods line adds a GoodLineView and adds its count and price to the totals. Count
        // and price are parsed from strings, so a non-numeric value throws here.
        ArrayList<Goodsdetail> goodList = orderDetail.getGoodsList();
        for (int i = 0; i < goodList.size(); ++i) {
            GoodLineView lineView = new GoodLineView(context);
            lineView.initData(orderDetail.getGoodsList().get(i));
            foodLayout.addView(lineView);
            totalCount = totalCount + Integer.valueOf(orderDetail.getGoodsList().get(i).getGoodsCount());
            totalPrice += Double.valueOf(orderDetail.getGoodsList().get(i).getGoodsPrice());
        }
        allCountText.setText("x" + totalCount);
        // The double total is turned into a string and formatted by ViewUtils.getNumWithTwo before
        // the ¥ sign is prepended.
        String all = "" + totalPrice;
        all = ViewUtils.getNumWithTwo(all);
        priceText.setText("¥" + all);
    }

    public void setChangeListener(DeleteGoodListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Callback the list owner implements to remove the card at a position after delivery
     * completes.
     */
    public interface DeleteGoodListener {
        void deleteGood(int position);
    }
}
