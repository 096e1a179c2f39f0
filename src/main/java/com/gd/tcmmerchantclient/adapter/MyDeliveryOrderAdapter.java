/*
 * Builds rows for a delivery-order list and opens an order detail screen when a row's order area
 * is tapped. getView inflates a new row on every call, stores its child views in instance fields,
 * fills them from a MyDeliveryOrder, and then calls showStatus, which reads statusView from those
 * fields. Because of this shared state, showStatus is only correct right after getView has
 * assigned the current row's views. The fields always point at the most recently built row.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.OrderInfoActivity;
import com.gd.tcmmerchantclient.entity.MyDeliveryOrder;
import com.gd.tcmmerchantclient.util.AppLog;
import com.gd.tcmmerchantclient.view.CommonView;

public class MyDeliveryOrderAdapter extends BaseListAdapter {
    //标题
    private CommonView titleView, priceView;
    //状态
    private TextView statusView;
    //订单
    private RelativeLayout orderLayout;
    /**
     * Holds the received or not-received label of the row built last; every getView call reassigns
     * it.
     */
    private String statusText = "";

    public MyDeliveryOrderAdapter(Context context) {
        super(context);
    }

    /**
     * Maps a numeric status code to a label and a background drawable on statusView. The string
     * must parse as an int, or Integer.parseInt throws NumberFormatException. Codes that are not
     * listed fall to default and keep the layout's own text and background. Some codes share a
     * label: 16, 20 and 30 all show the same one, with 30 using a different drawable, and 50 and
     * 108 share both label and drawable.
     */
    private void showStatus(String status) {
        switch (Integer.parseInt(status)) {
            case 0:
                statusView.setText("已取消");
                ViewCompat.setBackground(statusView, ContextCompat.getDrawable(context,
                        R.drawable.my_order_text_shape_cancle));
                break;
            case 10:
                statusView.setText("待付款");
                ViewCompat.setBackground(statusView, ContextCompat.getDrawable(context,
                        R.drawable.my_order_text_shape_waitok));
                break;
            case 16:
                statusView.setText("待准备");
                ViewCompat.setBackground(statusView, ContextCompat.getDrawable(context,
                        R.drawable.my_order_text_shape_pared));
                break;
            case 20:
                statusView.setText("待准备");
                ViewCompat.setBackground(statusView, ContextCompat.getDrawable(context,
                        R.drawable.my_order_text_shape_pared));
                break;
            case 30:
                statusView.setText("待准备");
                ViewCompat.setBackground(statusView, ContextCompat.getDrawable(context,
                        R.drawable.my_order_text_shape_ing));
                break;
            case 35:
                statusView.setText("配送中");
                ViewCompat.setBackground(statusView, ContextCompat.getDrawable(context,
                        R.drawable.my_order_text_shape));
                break;
            case 40:
                statusView.setText("待评价");
                ViewCompat.setBackground(statusView, ContextCompat.getDrawable(context,
                        R.drawable.my_order_text_shape_end));
                break;
            case 50:
                statusView.setText("已完成");
                ViewCompat.setBackground(statusView, ContextCompat.getDrawable(context,
                        R.drawable.my_order_text_shape_reject));
                break;
            case 108:
                statusView.setText("已完成");
                ViewCompat.setBackground(statusView, ContextCompat.getDrawable(context,
                        R.drawable.my_order_text_shape_reject));
                break;
            case 111:
                statusView.setText("待修改");
                ViewCompat.setBackground(statusView, ContextCompat.getDrawable(context,
                        R.drawable.my_order_text_shape_some));
                break;
            default:
                break;
        }
    }

    /**
     * Starts OrderInfoActivity for the given order and passes its id as the string extra "id".
     */
    void openOrderDetail(String orderId, View itemView) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on each call, so the field assignments below always refer to
        // this row.
        View v = inflater.inflate(R.layout.list_myorder_item, parent, false);
        //标题
        titleView = (CommonView) v.findViewById(R.id.common_title);
        priceView = (CommonView) v.findViewById(R.id.common_price);
        //状态
        statusView = (TextView) v.findViewById(R.id.tv_status);
        //当前订单
        orderLayout = (RelativeLayout) v.findViewById(R.id.relative_order);

        MyDeliveryOrder myorder = (MyDeliveryOrder) list.get(position);
        // Declared final so the click listener below can capture it, which gives each row's
        // listener its own order id.
        final String orderId = myorder.getBuyer_of_id();
        AppLog.i("MyDeliveryOrderAdapter", "orderId:" + orderId);
        // Status "40" or "50" counts as received, and both first strings get one color. Every
        // other status, null included, counts as not received and gets another color.
        if ("40".equals(myorder.getOrder_status()) || "50".equals(myorder.getOrder_status())) {
            statusText = "已收货";
            priceView.setFirstColor(context.getResources().getColor(R.color.main_222_0193e8));
            titleView.setFirstColor(context.getResources().getColor(R.color.main_222_0193e8));
        } else {
            statusText = "未收货";
            priceView.setFirstColor(context.getResources().getColor(R.color.initEvents_222_f33));
            titleView.setFirstColor(context.getResources().getColor(R.color.initEvents_222_f33));
        }
        priceView.setFirstString(statusText);

        // Names longer than three characters are cut to their first three plus "... " before the
        // phone, so "Abcde" becomes "Abc... " followed by the telephone. Shorter names are
        // followed by a single space.
        if (myorder.getUser_name().length() > 3) {
            String userStr = myorder.getUser_name().substring(0, 3) + "... " + myorder.getTelephone();
            priceView.setSecondString(userStr);
        } else {
            String userStr = myorder.getUser_name() + " " + myorder.getTelephone();
            priceView.setSecondString(userStr);
        }
        titleView.setFirstString("¥" + myorder.getTotal_price());
        titleView.setSecondString(myorder.getDelivery_time());
        titleView.setSecondColor(context.getResources().getColor(R.color.default_text_222_333));
        priceView.setSecondColor(context.getResources().getColor(R.color.default_text_222_333));
        // Must run after the field assignments above, since showStatus writes to statusView.
        showStatus(myorder.getOrder_status());

        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderDetail(orderId, v);
            }
        });
        return v;
    }

}
