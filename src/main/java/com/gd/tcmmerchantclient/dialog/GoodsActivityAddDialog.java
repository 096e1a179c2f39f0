/*
 * Lets the user set the original price, activity price and stock for a goods item joining an
 * activity, starting from the three values given to the constructor. onCreate binds the edit
 * fields, prefills them and installs the button handlers. OK checks the three strings in a fixed
 * order, showing a toast and keeping the dialog open at the first failure. It then dismisses and
 * passes the values to the GoodsActivityAddListener if one is set.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;

/**
 * @Description: 商品添加参加活动延伸对话框
 */
public class GoodsActivityAddDialog extends Dialog {

	private EditText originalPriceEdit, activityPriceEdit, weightEdit;
	/**
	 * Prefill values; originalStock is also the ceiling that the entered stock may not exceed.
	 */
	private String originalPrice, activityPrice, originalStock;
	private TextView cancelButton, okButton;
	private GoodsActivityAddListener listener;
	private Context context;

	public GoodsActivityAddDialog(Context context, int theme) {
		super(context, theme);
	}

	public GoodsActivityAddDialog(Context context, String originalPrice,
			String activityPrice, String originalStock) {
		super(context);
		this.originalPrice = originalPrice;
		this.activityPrice = activityPrice;
		this.originalStock = originalStock;
		this.context = context;
	}

	private void setListeners() {
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String oriPrice = originalPriceEdit.getText().toString().trim();
				String act = activityPriceEdit.getText().toString().trim();
				String weightUnit = weightEdit.getText().toString().trim();

				if (TextDateUtils.isBlank(oriPrice)
						|| TextDateUtils.isBlank(act)
						|| TextDateUtils.isBlank(weightUnit)) {
					ViewUtils.showToast("请输入内容");
					return;
				}

				// The two prices and the stock are checked as numeric here.
				if (!ViewUtils.isNumeric(oriPrice)
						|| !ViewUtils.isNumeric(act)
						|| !ViewUtils.isNumeric(weightUnit)) {
					ViewUtils.showToast("请输入数字");
					return;
				}

				// Negative values are rejected with the same toast as non-numeric ones.
				if (Double.parseDouble(act) < 0
						|| Double.parseDouble(oriPrice) < 0
						|| Double.parseDouble(weightUnit) < 0) {
					ViewUtils.showToast("请输入数字");
					return;
				}
				// A stock entry or originalStock that is not an integer fails parseInt and is
				// rejected here. Example: original stock 10 and an entry of 12 give weightCha 2,
				// which is rejected; an entry of 8 gives -2 and passes.
				int weightCha;
				try {
					weightCha = Integer.parseInt(weightUnit)
							- Integer.parseInt(originalStock);
				} catch (NumberFormatException e) {
					ViewUtils.showToast("请输入数字");
					return;
				}
				if (weightCha > 0) {
					ViewUtils.showToast("库存不可高于原库存");
					return;
				}
				
				// An activity price above the original is silently lowered to it: original 20 and
				// activity 25 send 20 as the activity price, while equal prices pass unchanged.
				double priceCha = Double.parseDouble(act)
						- Double.parseDouble(oriPrice);
				// 不允许任何参与活动的商品的活动价 大于 原价
				if(priceCha > 0){
					act = oriPrice;
				}
				dismiss();
				if (listener != null) {
					listener.clickOk(oriPrice, act, weightUnit);
				}
				
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable());
		setCancelable(true);
		setContentView(R.layout.dialog_goods_activity);
		originalPriceEdit = (EditText) findViewById(R.id.et_original_price);
		activityPriceEdit = (EditText) findViewById(R.id.et_activity_price);
		weightEdit = (EditText) findViewById(R.id.et_weight);
		cancelButton = (TextView) findViewById(R.id.btn_cancel);
		okButton = (TextView) findViewById(R.id.btn_ok);

		originalPriceEdit.setText(originalPrice);
		activityPriceEdit.setText(activityPrice);
		weightEdit.setText(originalStock);
		setListeners();
	}

	public interface GoodsActivityAddListener {
		public void clickOk(String originalPrice, String activityPrice,
				String weight);
	}

	public void setClickListener(GoodsActivityAddListener listener) {
		this.listener = listener;
	}

}
