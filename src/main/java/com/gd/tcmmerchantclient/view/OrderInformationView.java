/*
 * Order-detail block that shows the order number, receiver, order, delivery and confirmation
 * times, delivery address and courier as labelled lines. Each line whose value is empty is set
 * GONE. When orderState is "1", the delivery time, address, confirmation time and courier lines
 * are hidden whatever their data. The copy button puts the order number on the clipboard and shows
 * a toast. The courier line opens the dialer with the courier's phone. setData and initData run
 * the same steps, and either one fills the views that initView cached.
 */
package com.gd.tcmmerchantclient.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.OrderDetailBean;
import com.gd.tcmmerchantclient.util.ViewUtils;

/**
 * 自定义跟订单的相关信息显示
 */
public class OrderInformationView extends MyCustomView {
    /**
     * 订单号
     */
    private TextView orderNoText;
    /**
     * 收货人名字
     */
    private TextView receiverNameText;
    /**
     * 送单人
     */
    private TextView shipUserText;
    /**
     * 订单时间
     */
    private TextView orderTimeText;
    /**
     * 配送时间
     */
    private TextView deliveryTimeText;
    /**
     * 配送地址
     */
    private TextView shipAddressText;
    /**
     * 确认收货时间
     */
    private TextView sureTimeText;
    /**
     * 一键复制
     */
    private TextView copyButton;

    public OrderInformationView(Context context) {
        super(context);
    }

    public OrderInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderInformationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates through the context field inherited from MyCustomView rather than the inflater
     * argument. Then it caches all eight text views that setData and initData write to.
     */
    @Override
    public void initView(LayoutInflater inflater) {
        LayoutInflater.from(context).inflate(R.layout.order_information, this, true);
        orderNoText = (TextView) findViewById(R.id.tv_order_number);
        copyButton = (TextView) findViewById(R.id.tv_copy);
        receiverNameText = (TextView) findViewById(R.id.tv_receivename);
        orderTimeText = (TextView) findViewById(R.id.tv_make_ordertime);
        shipUserText = (TextView) findViewById(R.id.tv_send_people);
        deliveryTimeText = (TextView) findViewById(R.id.tv_send_time);
        shipAddressText = (TextView) findViewById(R.id.tv_send_address);
        sureTimeText  = (TextView) findViewById(R.id.tv_sure_time);
    }

    /**
     * No custom XML attributes are read for this view.
     */
    @Override
    public void setAttrs(AttributeSet attrs) {

    }

    /**
     * 设置订单信息以及根据不同的状态是否显示
     *
     * @param orderInfo  订单信息
     * @param orderState 订单状态
     */
    public void setData(final OrderDetailBean.TypeOrderInfo orderInfo, String orderState) {
        // orderInfo and its commonInfo and deliveryInfo must be non-null, or the first dereference
        // throws. The method only ever sets views GONE and never back to VISIBLE. So calling it
        // again on the same view with fuller data leaves lines hidden from an earlier call.
        if (!TextUtils.isEmpty(orderInfo.commonInfo.orderNo)) {
            orderNoText.setText("订单号: " + orderInfo.commonInfo.orderNo);
        } else {
            orderNoText.setVisibility(GONE);
            copyButton.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(orderInfo.commonInfo.addTime)) {
            orderTimeText.setText("下单时间: " + orderInfo.commonInfo.addTime);
        } else {
            orderTimeText.setVisibility(GONE);
        }
        // The check uses "1".equals(...), so a null orderState counts as not "1" and the delivery
        // lines are filled.
        if ("1".equals(orderState)) {
            deliveryTimeText.setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(orderInfo.commonInfo.deliveryTime)) {
                deliveryTimeText.setText("配送时间: " + orderInfo.commonInfo.deliveryTime);
            } else {
                deliveryTimeText.setVisibility(GONE);
            }
        }
        if ("1".equals(orderState)) {
            shipAddressText.setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(orderInfo.deliveryInfo.addressInfo)) {
                shipAddressText.setText("配送地址: " + orderInfo.deliveryInfo.addressInfo);
            } else {
                shipAddressText.setVisibility(GONE);
            }
        }
        if ("1".equals(orderState)) {
            sureTimeText.setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(orderInfo.commonInfo.finishTime)) {
                sureTimeText.setText("确认收货时间: " + orderInfo.commonInfo.finishTime);
            } else {
                sureTimeText.setVisibility(GONE);
            }
        }
        // The line is shown when either the name or the phone is non-empty. A null part becomes an
        // empty string, so with the phone null the text ends in a trailing space after the name.
        if (!TextUtils.isEmpty(orderInfo.deliveryInfo.consigneeName) || !TextUtils.isEmpty(orderInfo.deliveryInfo.addressTelephone)) {
            receiverNameText.setText("收货人: " + (orderInfo.deliveryInfo.consigneeName == null ? ""
                    : orderInfo.deliveryInfo.consigneeName)
                    + " " + (orderInfo.deliveryInfo.addressTelephone == null ? "" : orderInfo.deliveryInfo
                    .addressTelephone));
        } else {
            receiverNameText.setVisibility(GONE);
        }
        if ("1".equals(orderState)) {
            shipUserText.setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(orderInfo.deliveryInfo.shipUserName)) {
                shipUserText.setText("配送人: " + orderInfo.deliveryInfo.shipUserName);
            } else {
                shipUserText.setVisibility(GONE);
            }
            // The dial listener is attached only when the courier line can be shown. On click it
            // does nothing if the courier phone is empty. ACTION_DIAL only opens the dialer with
            // the number filled in; it does not place the call.
            shipUserText.setOnClickListener(
                    new Button.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(orderInfo.deliveryInfo.shipUserTelephone)) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + orderInfo.deliveryInfo.shipUserTelephone));
                                context.startActivity(intent);
                            }
                        }
                    }
            );
        }

        // The listener is set even when the order number is empty, but in that case the button was
        // set GONE above. The toast text is read back from the clipboard after writing, so it
        // shows what the clipboard now holds.
        copyButton.setOnClickListener(
                new Button.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(orderInfo.commonInfo.orderNo.toString());
                        ViewUtils.showToast("已复制订单号:" + clipboardManager.getText().toString());
                    }
                }
        );
    }

    /**
     * Same steps, texts and listeners as setData, so a change to one must be copied to the other
     * to keep both callers in step.
     */
    public void initData(final OrderDetailBean.TypeOrderInfo orderInfo, String orderState) {
        if (!TextUtils.isEmpty(orderInfo.commonInfo.orderNo)) {
            orderNoText.setText("订单号: " + orderInfo.commonInfo.orderNo);
        } else {
            orderNoText.setVisibility(GONE);
            copyButton.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(orderInfo.commonInfo.addTime)) {
            orderTimeText.setText("下单时间: " + orderInfo.commonInfo.addTime);
        } else {
            orderTimeText.setVisibility(GONE);
        }
        if ("1".equals(orderState)) {
            deliveryTimeText.setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(orderInfo.commonInfo.deliveryTime)) {
                deliveryTimeText.setText("配送时间: " + orderInfo.commonInfo.deliveryTime);
            } else {
                deliveryTimeText.setVisibility(GONE);
            }
        }
        if ("1".equals(orderState)) {
            shipAddressText.setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(orderInfo.deliveryInfo.addressInfo)) {
                shipAddressText.setText("配送地址: " + orderInfo.deliveryInfo.addressInfo);
            } else {
                shipAddressText.setVisibility(GONE);
            }
        }
        if ("1".equals(orderState)) {
            sureTimeText.setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(orderInfo.commonInfo.finishTime)) {
                sureTimeText.setText("确认收货时间: " + orderInfo.commonInfo.finishTime);
            } else {
                sureTimeText.setVisibility(GONE);
            }
        }
        if (!TextUtils.isEmpty(orderInfo.deliveryInfo.consigneeName) || !TextUtils.isEmpty(orderInfo.deliveryInfo.addressTelephone)) {
            receiverNameText.setText("收货人: " + (orderInfo.deliveryInfo.consigneeName == null ? ""
                    : orderInfo.deliveryInfo.consigneeName)
                    + " " + (orderInfo.deliveryInfo.addressTelephone == null ? "" : orderInfo.deliveryInfo
                    .addressTelephone));
        } else {
            receiverNameText.setVisibility(GONE);
        }
        // As in setData, the courier line and its dial listener are skipped entirely for state
        // "1".
        if ("1".equals(orderState)) {
            shipUserText.setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(orderInfo.deliveryInfo.shipUserName)) {
                shipUserText.setText("配送人: " + orderInfo.deliveryInfo.shipUserName);
            } else {
                shipUserText.setVisibility(GONE);
            }
            shipUserText.setOnClickListener(
                    new Button.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(orderInfo.deliveryInfo.shipUserTelephone)) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + orderInfo.deliveryInfo.shipUserTelephone));
                                context.startActivity(intent);
                            }
                        }
                    }
            );
        }

        // The clipboard write uses ClipboardManager.setText with the raw order number, then echoes
        // it in a toast.
        copyButton.setOnClickListener(
                new Button.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(orderInfo.commonInfo.orderNo.toString());
                        ViewUtils.showToast("已复制订单号:" + clipboardManager.getText().toString());
                    }
                }
        );
    }

}
