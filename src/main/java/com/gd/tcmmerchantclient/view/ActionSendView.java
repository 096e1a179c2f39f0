/*
 * Shows one order awaiting delivery as a collapsible card and drives its delivery actions.
 * initData binds the Orderdetail, adds a GoodLineView row per item, and wires the taps. The phone
 * dials the buyer, and the scan icon opens MipcaActivityCapture through the WaitSendGoods
 * fragment. The commit button confirms in SendOverDialog and then calls submitDelivery, and the
 * problem link fetches a service number and offers to dial it. submitDelivery posts the finish
 * request off the main thread and, on success, shows a notice and calls the ActionListener's
 * deleteFood. When inspection is switched on, an unchecked order gets a disabled, grey commit
 * button.
 */
package com.gd.tcmmerchantclient.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.gd.tcmmerchantclient.fragment.WaitSendGoods;
import com.gd.tcmmerchantclient.http.MySubscriber;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActionSendView extends MyCustomView {
    /**
     * Set by initData; null until initData has run.
     */
    public Orderdetail orderDetail;
    private LinearLayout storeLayout;
    private TextView nameView;
    private TextView phoneView;
    private ImageView arrowView;
    private TextView addrView;
    private LinearLayout orderAllLayout;
    private LinearLayout goodsContainer;
    private Button commitButton;
    private View lineView;
    private View dividerView;
    private TextView problemView;
    private ImageView hangUpIcon;
    private ImageView verifyIcon;
    private ImageView scanIcon;

    public ActionSendView(Context context) {
        super(context);
    }

    public ActionSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionSendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(LayoutInflater layoutInflater) {
        // Attaches the send_detail views to this card so the lookups below find them; the
        // layoutInflater argument is not used.
        LayoutInflater.from(context).inflate(R.layout.send_detail, this, true);

        storeLayout = (LinearLayout) findViewById(R.id.store);
        orderAllLayout = (LinearLayout) findViewById(R.id.order_all);
        nameView = (TextView) findViewById(R.id.tv_name);
        phoneView = (TextView) findViewById(R.id.tv_count);
        arrowView = (ImageView) findViewById(R.id.jiantou);
        addrView = (TextView) findViewById(R.id.user_addr);
        goodsContainer = (LinearLayout) findViewById(R.id.order_line);
        commitButton = (Button) findViewById(R.id.btn_commit2);
        lineView = findViewById(R.id.line_8px);
        dividerView = findViewById(R.id.v_line);
        problemView = (TextView) findViewById(R.id.tv_problem);
        hangUpIcon = (ImageView) findViewById(R.id.iv_up);
        verifyIcon = (ImageView) findViewById(R.id.iv_verify);
        scanIcon = (ImageView) findViewById(R.id.iv_saoma);
    }

    @Override
    public void setAttrs(AttributeSet attrs) {

    }

    /**
     * isExpend sets the initial expanded state, isOpenCheck turns on the inspection gate for the
     * commit button, and fragment receives the scan result; must run after initView.
     */
    public void initData(Orderdetail orderDetail, boolean isExpend, boolean isOpenCheck, WaitSendGoods fragment) {
        this.orderDetail = orderDetail;
        nameView.setText(orderDetail.getBuyerName());
        final String telephoneNumber = orderDetail.getBuyerTelephone();
        phoneView.setText(telephoneNumber);
        // setFlags replaces all paint flags with underline alone, so anti-aliasing is switched
        // back on next.
        phoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        phoneView.getPaint().setAntiAlias(true);
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephoneNumber));
                context.startActivity(intent);
            }
        });
        // Only the exact string "true" shows the hang-up icon; any other value, including null,
        // hides it.
        if ("true".equals(orderDetail.getIsHangUp())) {
            hangUpIcon.setVisibility(VISIBLE);
        } else {
            hangUpIcon.setVisibility(GONE);
        }
        addrView.setText("详细地址：" + orderDetail.getAddrInfo());
        addrView.getPaint().setFakeBoldText(true);

        if (isExpend) {
            orderAllLayout.setVisibility(VISIBLE);
        } else {
            orderAllLayout.setVisibility(GONE);
        }

        // Expanded shows the delivery_sjt arrow with no divider, and collapsed shows delivery_xjt
        // with the divider; the store click handler keeps this pairing.
        if (orderAllLayout.getVisibility() == VISIBLE) {
            arrowView.setImageResource(R.drawable.delivery_sjt);
            dividerView.setVisibility(GONE);
        } else {
            arrowView.setImageResource(R.drawable.delivery_xjt);
            dividerView.setVisibility(VISIBLE);
        }
        // The lambda keeps this call's orderDetail and fragment, so a scan started later still
        // refers to the order bound here.
        scanIcon.setOnClickListener(view -> startScan(orderDetail, fragment, view));

//        配送完成按钮是否可点
        if (isOpenCheck) {
            if (orderDetail.checkedFlag) {
                verifyIcon.setVisibility(VISIBLE);
                verifyIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.order_inspection));
                commitButton.setClickable(true);
                ViewCompat.setBackground(commitButton, ContextCompat.getDrawable(context, R.drawable.my_getmoney_btn_shape));
            } else {
                verifyIcon.setVisibility(VISIBLE);
                verifyIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.order_no_inspection));
                commitButton.setEnabled(false);//初始时为不可点状态
                ViewCompat.setBackground(commitButton, ContextCompat.getDrawable(context, R.drawable.my_gray_btn_shape));
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when inspection is off.
            verifyIcon.setVisibility(android.view.View.INVISIBLE);
            commitButton.setClickable(true);
            ViewCompat.setBackground(commitButton, ContextCompat.getDrawable(context, R.drawable.my_getmoney_btn_shape));
        }
        //根据goodsList动态添加商品
        for (int i = 0; i < orderDetail.getGoodsList().size(); i++) {
            GoodLineView lineView = new GoodLineView(context);
            lineView.initData((Goodsdetail) orderDetail.getGoodsList().get(i));
            // Every pass sets the same field view, so the last item decides it: GONE whenever the
            // list has at least one item, untouched when it is empty.
            if (i == orderDetail.getGoodsList().size() - 1) {
                this.lineView.setVisibility(GONE);
            } else {
                this.lineView.setVisibility(VISIBLE);
            }
            goodsContainer.addView(lineView);
        }

        //送达对话框
        commitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final SendOverDialog dialog = new SendOverDialog(context, orderDetail.getBuyerName());
                dialog.show();
                dialog.setOkListener(new SendOverDialog.SendOverListener() {
                    @Override
                    public void clickOk() {
                        dialog.dismiss();
                        submitDelivery(orderDetail.getId());
                    }

                    @Override
                    public void clickcancle() {
                        dialog.dismiss();
                    }
                });
            }
        });

        //店铺点击事件
        storeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderAllLayout.getVisibility() == VISIBLE) {
                    arrowView.setImageResource(R.drawable.delivery_xjt);
                    orderAllLayout.setVisibility(GONE);
                    dividerView.setVisibility(VISIBLE);
                } else {
                    orderAllLayout.setVisibility(VISIBLE);
                    arrowView.setImageResource(R.drawable.delivery_sjt);
                    dividerView.setVisibility(GONE);
                }
            }
        });
        // Sends the JSON body {"param":"ServiceTel"} on an io thread and handles the reply on the
        // main thread, where the dialog below can be shown.
        problemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                Map<String, String> map = new HashMap<String, String>();
                map.put("param", "ServiceTel");
                String json = new Gson().toJson(map);
                Network.getObserve().getServiceTel(json).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<AcceptOrderList>(context) {
                    @Override
                    public void onNext(AcceptOrderList json) {
                        // A dialog appears only for a success code with a non-blank number; any
                        // other reply shows nothing from this handler.
                        if (TextDateUtils.isSuccessCode(json.getOp_flag(), json.getInfo())){
                            final String result = json.getResult();
                            if (!TextDateUtils.isBlank(result)){
                                DeleteDialog dialog = new DeleteDialog(ActionSendView.this.context,json.getResult());
                                // Sets the title, the number as message and the two button labels;
                                // choosing call opens the dialer with the fetched number.
                                dialog.setFourText("确认呼叫？",json.getResult(),"呼叫","取消");
                                dialog.show();
                                dialog.setOkListener(new DeleteDialog.DeleteDialogListener() {
                                    @Override
                                    public void clickOk() {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result));
                                        ActionSendView.this.context.startActivity(intent);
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
        });
    }


    //    扫码接口
    void startScan(Orderdetail orderDetail, WaitSendGoods fragment, View view) {
        try {
            Intent intent = new Intent(context, MipcaActivityCapture.class);
            intent.putExtra("goods", orderDetail.getGoodsList().size());
            intent.putExtra("ids", orderDetail.getId());
            intent.putExtra("where", "waitSend");
            fragment.startActivityForResult(intent, 383);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown after a successful delivery; its OK button only dismisses it.
     */
    protected void showConfirmDialog(){
        final NoticeUserDialog dialog = new NoticeUserDialog(context);
        dialog.show();
        dialog.setOkListener(new NoticeUserDialog.OkListener() {
            @Override
            public void clickOk() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a progress dialog and posts buyer_order_id, the stored lat and lng, a client id and
     * the current time as JSON to delivery_finish. The reply is handled on the main thread.
     */
    private void submitDelivery(String buyer_order_id) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在提交……");
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("buyer_order_id", buyer_order_id);
        String lat = PrefsHelper.getLat(context);
        String lng = PrefsHelper.getLng(context);
        map.put("plotarea_lat", lat);
        map.put("plotarea_lng", lng);
        String clientId = PushManager.getInstance().getClientid(MyApplication.getSingleInstance());
        // When the push client id is blank, the device id from TelephonyManager is sent instead,
        // which needs the phone-state permission.
        map.put("clientId", TextDateUtils.isBlank(clientId) ? ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId() : clientId);
        // Milliseconds since the epoch as a decimal string, for example "1500000000000".
        map.put("time", System.currentTimeMillis() + "");
        String json = new Gson().toJson(map);
        Network.getObserve().delivery_finish(json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The dialog is dismissed in onError and in onNext because onCompleted does
                // nothing, so each outcome must close it itself.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(context, "服务器繁忙", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // On success the listener must already be set through setChangeListener, since
                // deleteFood is called on it directly.
                if (TextDateUtils.isSuccess(context, baseBean.getOp_flag())) {
                    Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                    showConfirmDialog();
                    listener.deleteFood();
                } else if ("fail".equalsIgnoreCase(baseBean.getOp_flag())) {
                    Toast.makeText(context, baseBean.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public ActionListener listener;

    public void setChangeListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * deleteFood is the callback used after a successful delivery.
     */
    public interface ActionListener {
        void deleteFood();

        void deleteGood(int adapterLeftPosition);

    }
}
