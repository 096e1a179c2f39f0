/*
 * Shows one goods line with name, weight and count from a Goodsdetail, inflating the same
 * good_line_view layout but hiding its price view. initData fills the row and keeps the detail in
 * goodsDetail, so initView must have run first. A ChangeStoreListener with store-check and delete
 * callbacks can be attached through setChangeListener.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.Goodsdetail;

public class GoodLineViewtwo extends MyCustomView {
	
	private final String TAG = "GoodLineView";
	
	public ChangeStoreListener changeListener;
	/** 商品名称 */
	private TextView nameView;
	/** 商品描述 */
	private TextView weightView;
	/** 商品数量 */
	private TextView countView;
	/** 商品单价 */
	private TextView priceView;
	
	public boolean storeCheckEnabled = true;
	public boolean deleteEnabled = true;

	public GoodLineViewtwo(Context context) {
		super(context);
	}

	public GoodLineViewtwo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GoodLineViewtwo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void setAttrs(AttributeSet attrs) {
	}
	
	@Override
	public void initView(LayoutInflater inflater) {
		LayoutInflater.from(context).inflate(R.layout.good_line_view, this, true);
		nameView = (TextView) findViewById(R.id.good_name);
		weightView = (TextView) findViewById(R.id.good_discribe);
		countView = (TextView) findViewById(R.id.good_count);
		priceView = (TextView) findViewById(R.id.good_price);
		// With the price view gone, the price text that initData sets is not displayed unless the
		// visibility is changed.
		priceView.setVisibility(View.GONE);
		
	}
	
	public void initData(final Goodsdetail goodsDetail) {
		this.goodsDetail = goodsDetail;
		if ("true".equals(goodsDetail.getHasAfterSale())) {
			nameView.setText("【已售后】" + goodsDetail.getGoodsName());
		} else {
			nameView.setText(goodsDetail.getGoodsName());
		}
		weightView.setText(goodsDetail.getWeight());

		// Same rules as the other row: hasAfterSale must equal "true", and a non-integer count
		// makes Integer.valueOf throw. A single item uses the auxiliary colour here.
		if (Integer.valueOf(goodsDetail.getGoodsCount()) > 1) {
			countView.setTextColor(ContextCompat.getColor(context, R.color.initEvents_222_f33));
		} else {
			countView.setTextColor(ContextCompat.getColor(context, R.color.auxiliary_222_666));
		}
		countView.setText("x" + goodsDetail.getGoodsCount());

		priceView.setText("¥" + goodsDetail.getGoodsPrice());
	}

	public Goodsdetail goodsDetail;
	
	public void setChangeListener (ChangeStoreListener changeListener){
		this.changeListener = changeListener;
	}
	
	/**
	 * Callbacks for a store-check change and for deleting an item; a holder registers one through
	 * setChangeListener.
	 */
	public interface ChangeStoreListener{
		void changeStoreCheck();
		void deleteFood ();
	}

}
