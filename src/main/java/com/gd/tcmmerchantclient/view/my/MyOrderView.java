/*
 * Renders one order row in a list: update takes an order object, fills two CommonView rows with
 * price, time, a receipt label and buyer name plus phone, sets a status badge from the numeric
 * order status, and makes a tap on the row open a detail screen. initViews, called from every
 * constructor, inflates the layout and caches the child views that update writes to, so update
 * only works after construction. The order type string decides both the colour scheme of the first
 * row texts and which detail activity the tap opens.
 */
package com.gd.tcmmerchantclient.view.my;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.OrderInfoActivity;
import com.gd.tcmmerchantclient.activity.goodmanage.ShanHuiOrderInfoActivity;
import com.gd.tcmmerchantclient.entity.MyOrder;
import com.gd.tcmmerchantclient.view.CommonView;

public class MyOrderView extends RelativeLayout {

	private Context context;
	private CommonView titleView;
	private CommonView priceView;
	private TextView statusText;
	private RelativeLayout orderLayout;
	/**
	 * Text shown first in priceView; each update call sets it again before use, so the empty
	 * default only matters if update never runs.
	 */
	private String statusLabel = "";

	public MyOrderView(Context context) {
		super(context);
		initViews(context);
	}

	public MyOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MyOrderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		// Attaching the inflated layout to this makes its views children of this RelativeLayout,
		// which is why findViewById on this finds them below.
		inflater.inflate(R.layout.list_myorder_item, this, true);
		
		titleView = (CommonView)findViewById(R.id.common_title);
		priceView = (CommonView)findViewById(R.id.common_price);
		
		statusText = (TextView)findViewById(R.id.tv_status);
		
		orderLayout = (RelativeLayout)findViewById(R.id.relative_order);
	}
	
	// Shows the label and background for the given order status code
	private void updateStatusView(String orderStatus){
		// Throws NumberFormatException if the status is null, empty or not a decimal integer;
		// codes not listed below leave the text and background as they were.
		int order_status = Integer.parseInt(orderStatus);
		switch (order_status) {
		case 0:
			statusText.setText("已取消");
			ViewCompat.setBackground(statusText, ContextCompat.getDrawable(context, R.drawable.my_order_text_shape_cancle));
			break;
		case 10:
			statusText.setText("待付款");
			ViewCompat.setBackground(statusText, ContextCompat.getDrawable(context, R.drawable.my_order_text_shape_waitok));
			break;
		// Codes 16, 20 and 30 show the same text; 30 differs from the other two only by its
		// drawable.
		case 16:
			statusText.setText("待准备");
			ViewCompat.setBackground(statusText, ContextCompat.getDrawable(context, R.drawable.my_order_text_shape_pared));
			break;
		case 20:
			statusText.setText("待准备");
			ViewCompat.setBackground(statusText, ContextCompat.getDrawable(context, R.drawable.my_order_text_shape_pared));
			break;
		case 30:
			statusText.setText("待准备");
			ViewCompat.setBackground(statusText, ContextCompat.getDrawable(context, R.drawable.my_order_text_shape_ing));
			break;
		case 35:
			statusText.setText("配送中");
			ViewCompat.setBackground(statusText, ContextCompat.getDrawable(context, R.drawable.my_order_text_shape));
			break;
		case 40:
			statusText.setText("待评价");
			ViewCompat.setBackground(statusText, ContextCompat.getDrawable(context, R.drawable.my_order_text_shape_end));
			break;
		case 50:
			statusText.setText("已完成");
			ViewCompat.setBackground(statusText, ContextCompat.getDrawable(context, R.drawable.my_order_text_shape_reject));
			break;
		// Code 108 reuses the exact text and background of 50.
		case 108:
			statusText.setText("已完成");
			ViewCompat.setBackground(statusText, ContextCompat.getDrawable(context, R.drawable.my_order_text_shape_reject));
			break;
		case 111:
			statusText.setText("待修改");
			ViewCompat.setBackground(statusText, ContextCompat.getDrawable(context, R.drawable.my_order_text_shape_some));
			break;
		}
	}
	
	/**
	 * Accepts Object and casts to MyOrder, so any other argument throws ClassCastException.
	 */
	public void update(Object object){
		final MyOrder order = (MyOrder)object;
		order.getBuyer_of_id();
		final String orderId = order.getId();
		priceView.setSecondColor(context.getResources().getColor(R.color.default_text_222_333));
		titleView.setFirstString("¥" + order.getTotal_price());
		titleView.setSecondString(order.getAdd_time());
		titleView.setSecondColor(context.getResources().getColor(R.color.default_text_222_333));
		
		// Type "1" always gets the blue colour pair and the 闪惠订单 label, while other types are blue
		// only for status "40" or "50" and red otherwise.
		if("1".equals(order.getOrderType())){
			statusLabel = "闪惠订单";
			priceView.setFirstColor(context.getResources().getColor(R.color.main_222_0193e8));
			titleView.setFirstColor(context.getResources().getColor(R.color.main_222_0193e8));
			// Names longer than three characters are cut to their first three plus "... ", so a
			// five-character name shows three characters, the ellipsis and the phone; a null name
			// throws NullPointerException.
			if(order.getUser_name().length() > 3){
				priceView.setSecondString(order.getUser_name().substring(0, 3) + "... " + order.getTelephone());
			}else{
				priceView.setSecondString(order.getUser_name() + " " + order.getTelephone());
			}
		}else{
			if("40".equals(order.getOrder_status()) || "50".equals(order.getOrder_status())){
				statusLabel = "已收货";
				priceView.setFirstColor(context.getResources().getColor(R.color.main_222_0193e8));
				titleView.setFirstColor(context.getResources().getColor(R.color.main_222_0193e8));
			}else{
				statusLabel = "未收货";
				priceView.setFirstColor(context.getResources().getColor(R.color.initEvents_222_f33));
				titleView.setFirstColor(context.getResources().getColor(R.color.initEvents_222_f33));
			}
			if(order.getUser_name().length() > 3){
				priceView.setSecondString(order.getUser_name().substring(0, 3) + "... " + order.getTelephone());
			}else{
				priceView.setSecondString(order.getUser_name() + " " + order.getTelephone());
			}
		}
		
		priceView.setFirstString(statusLabel);
		
		updateStatusView(order.getOrder_status());
		
		// The listener captures this call's order and orderId, so each rebind of a recycled row
		// replaces it with the current order's target.
		orderLayout.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v){
				// Both detail screens receive the id extra; only OrderInfoActivity also receives
				// from set to order.
				if("1".equals(order.getOrderType())){
					Intent intent = new Intent(context, ShanHuiOrderInfoActivity.class);
					intent.putExtra("id", orderId);
					context.startActivity(intent);
				}else{
					Intent intent = new Intent(context, OrderInfoActivity.class);
					intent.putExtra("id", orderId);
					intent.putExtra("from", "order");
					context.startActivity(intent);
				}
			}
		});

	}

}
