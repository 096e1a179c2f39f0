/*
 * Edits the prices and stock of a goods item already in an activity, using the same layout and
 * checks as the add dialog but with per-field locks. The original price field is never focusable,
 * and the activity price or stock field is locked when its flag string is exactly "false"; tapping
 * a locked field shows a toast instead. OK checks the input and caps the activity price at the
 * original price. It notifies the GoodsActivityEditListener only when some value differs from the
 * prefilled ones, and every path that passes the checks dismisses.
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
 * @Description: 商品编辑参加活动延伸对话框
 */
public class GoodsActivityEditDialog extends Dialog {

	private EditText originalPriceEdit, activityPriceEdit, weightEdit;
	private String originalPrice, activityPrice, originalStock;
	private TextView cancelButton, okButton;
	private GoodsActivityEditListener listener;
	private Context context;
	/**
	 * Compared with "false" only, so any other value, including null, leaves the field editable.
	 */
	private String priceEditable, stockEditable;

	public GoodsActivityEditDialog(Context context, int theme) {
		super(context, theme);
	}

	public GoodsActivityEditDialog(Context context, String originalPrice,
			String activityPrice, String originalStock, String priceEditable,
			String stockEditable) {
		super(context);
		this.originalPrice = originalPrice;
		this.activityPrice = activityPrice;
		this.originalStock = originalStock;
		this.context = context;
		this.priceEditable = priceEditable;
		this.stockEditable = stockEditable;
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

				// Unlike the add dialog, the stock is not compared with the original stock here.
				if (!ViewUtils.isNumeric(oriPrice)
						|| !ViewUtils.isNumeric(act)
						|| !ViewUtils.isNumeric(weightUnit)) {
					ViewUtils.showToast("请输入数字");
					return;
				}

				if (Double.parseDouble(act) < 0
						|| Double.parseDouble(oriPrice) < 0
						|| Double.parseDouble(weightUnit) < 0) {
					ViewUtils.showToast("请输入数字");
					return;
				}

				// Example: original 20 and activity 25 make priceCha 5, so act becomes "20" before
				// the change check.
				double priceCha = Double.parseDouble(act)
						- Double.parseDouble(oriPrice);

				// 不允许任何参与活动的商品的活动价 大于 原价
				if (priceCha > 0) {
					act = oriPrice;
				}

				// Comparison is on trimmed text, so "20" and "20.0" count as a change, and an
				// activity price raised above the original and then capped back can match and just
				// dismiss.
				if (oriPrice.equals(originalPrice)
						&& act.equals(activityPrice)
						&& weightUnit.equals(originalStock)) {
					dismiss();
				}

				else {
					if (listener != null) {
						listener.clickOk(oriPrice, act, weightUnit);
					}
					dismiss();
				}
			}
		});

		// Since the field is not focusable, a tap fires this click listener instead of opening the
		// keyboard.
		originalPriceEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewUtils.showToast("活动中不能修改商品原价");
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

		originalPriceEdit.setFocusable(false);

		// Locking only removes focusability, so the prefilled value stays and is still sent on OK.
		if ("false".equals(priceEditable)) {
			activityPriceEdit.setFocusable(false);
			activityPriceEdit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ViewUtils.showToast("此活动不允许更改价格");
				}
			});
		}

		if ("false".equals(stockEditable)) {
			weightEdit.setFocusable(false);
			weightEdit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ViewUtils.showToast("此活动不允许更改库存");
				}
			});

		}
		originalPriceEdit.setText(originalPrice);
		activityPriceEdit.setText(activityPrice);
		weightEdit.setText(originalStock);
		setListeners();
	}

	public interface GoodsActivityEditListener {
		public void clickOk(String originalPrice, String activityPrice,
				String weight);
	}

	public void setClickListener(GoodsActivityEditListener listener) {
		this.listener = listener;
	}

}
