/*
 * Shows goods chosen for a marketing activity as selectable rows with a price-and-inventory
 * editor. Tapping a row toggles its radio button and the Greens.isSecelted flag, and when the host
 * is DetailMarketingActivity it adds or removes the item in the host's checkedGoods list. The
 * change button opens GoodsActivityEditDialog, prefilled from the row's text. On OK the item's
 * fields are overwritten and updatePrice posts them to the server; a successful reply makes the
 * host reload through fillDatas. setChangePriceAndInventory supplies the editability flags and
 * activity id that the dialog and the request use.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.me.DetailMarketingActivity;
import com.gd.tcmmerchantclient.dialog.GoodsActivityEditDialog;
import com.gd.tcmmerchantclient.dialog.GoodsActivityEditDialog.GoodsActivityEditListener;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.Greens;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ImageLoader;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class SelectedGoodsAdapter3 extends BaseListAdapter {

	/**
	 * Both flags are strings, not booleans, and are handed to the dialog as they are; each
	 * defaults to "true".
	 */
	private String priceEditable = "true"; // 是否可编辑特价
	private String inventoryEditable = "true"; // 是否可编辑库存
	/**
	 * Null until setChangePriceAndInventory runs; after that it is sent as activityId in every
	 * update.
	 */
	private String activityId; // 活动Id

	public SelectedGoodsAdapter3(Context context) {
		super(context);
	}

	static class SelectedGoodsViewHolder {
		RadioButton checkBox;
		ImageView icon;
		TextView nameView;
		TextView presentPriceView;
		TextView activityPriceView;
		TextView weightView;
		TextView changeButton;
		LinearLayout itemLayout;
	}

	/**
	 * 更新价格，库存
	 */
	private void updatePrice(String storePrice, String inventory, String goodsId) {
		// The progress dialog is dismissed in both onNext and onError; onCompleted leaves it
		// alone.
		final ProgressDialog mProgress = new ProgressDialog(context);
		mProgress.setMessage("正在提交，请稍后...");
		mProgress.show();

		// The parameters are sent as one JSON object built by Gson, with type fixed to "1". The
		// storePrice argument fills store_price, and clickOk passes the dialog's activity price in
		// that place.
		Map<String, String> params = new HashMap<String, String>();
		params.put("goods_inventory", inventory);
		params.put("store_price", storePrice);
		params.put("goods_id", goodsId);
		params.put("activityId", activityId);
		params.put("type", "1");

		// The call runs on the io scheduler and its result arrives on the main thread, so the
		// toasts and the host refresh touch views from the UI thread.
		Network.getObserve().goods_price(new Gson().toJson(params))
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<AcceptOrderList>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (mProgress != null)
							mProgress.dismiss();
						ViewUtils.showToast("服务器连接失败");
					}

					@Override
					public void onNext(AcceptOrderList result) {
						if (mProgress != null)
							mProgress.dismiss();
						// Only op_flag "success" refreshes the host through fillDatas. Any other
						// result shows the server's info, or nothing when info is blank.
						if ("success".equals(result.getOp_flag())) {
							ViewUtils.showToast("提交成功");
							if (context instanceof DetailMarketingActivity) {
								((DetailMarketingActivity) context).fillDatas();
							}
						} else {
							if (!TextDateUtils.isBlank(result.getInfo())) {
								ViewUtils.showToast(result.getInfo());
							}
						}
					}
				});
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SelectedGoodsViewHolder holder;
		if (convertView == null) {
			holder = new SelectedGoodsViewHolder();

			convertView = View.inflate(context, R.layout.item_selected_goods,
					null);
			holder.checkBox = (RadioButton) convertView
					.findViewById(R.id.rb_select);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.presentPriceView = (TextView) convertView
					.findViewById(R.id.tv_present_price);
			holder.activityPriceView = (TextView) convertView
					.findViewById(R.id.tv_activity_price);
			holder.weightView = (TextView) convertView
					.findViewById(R.id.tv_weight);
			holder.changeButton = (TextView) convertView
					.findViewById(R.id.tv_change);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_item);

			convertView.setTag(holder);
		} else {
			holder = (SelectedGoodsViewHolder) convertView.getTag();
		}

		final Greens goods = (Greens) list.get(position);
		// The inventory and "g" are appended to the name: goods_name "Apple" with goods_inventory
		// "500" shows "[特价]Apple500g".
		holder.nameView.setText("[特价]" + goods.goods_name
				+ goods.goods_inventory + "g");
		ImageLoader.loadImageView((Activity) context, goods.goods_photo,
				holder.icon);
		holder.presentPriceView.setText(goods.store_price);
		holder.activityPriceView.setText(goods.activity_price);
		holder.weightView.setText(goods.goods_inventory);

		// The checked state is reset from the item's flag on every bind, since a recycled row
		// keeps the previous item's check.
		if (goods.isSecelted) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		// The holder is copied into a final local so the anonymous listeners can read it.
		final SelectedGoodsViewHolder finalHolder = holder;
		holder.itemLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The radio button, the flag and the host's checkedGoods list change together.
				// They stay in step as long as selection goes only through this click.
				if (finalHolder.checkBox.isChecked()) { // 由checked变为未checked
					finalHolder.checkBox.setChecked(false);
					goods.isSecelted = false;
					if (context instanceof DetailMarketingActivity) {
						((DetailMarketingActivity) context).checkedGoods
								.remove(goods);
					}
				} else {
					finalHolder.checkBox.setChecked(true);
					goods.isSecelted = true;
					if (context instanceof DetailMarketingActivity) {
						((DetailMarketingActivity) context).checkedGoods
								.add(goods);
					}
				}
			}
		});

		holder.changeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is prefilled from the views' current text, which the bind set from
				// the item's store_price, activity_price and goods_inventory.
				String store_price = finalHolder.presentPriceView.getText()
						.toString();
				String activity_price = finalHolder.activityPriceView.getText()
						.toString();
				String goods_inventory = finalHolder.weightView.getText()
						.toString();
				GoodsActivityEditDialog editDialog = new GoodsActivityEditDialog(
						context, store_price, activity_price, goods_inventory,
						priceEditable, inventoryEditable);
				editDialog.show();
				editDialog
						.setClickListener(new GoodsActivityEditListener() {

							@Override
							public void clickOk(String store_price,
									String activity_price,
									String goods_inventory) {
								// The item's fields are updated locally before the request is
								// sent, so they keep the new values even when the request fails.
								goods.store_price = store_price;
								goods.activity_price = activity_price;
								goods.goods_inventory = goods_inventory;
								updatePrice(activity_price, goods_inventory,
										goods.goods_id);
							}
						});
			}
		});

		return convertView;
	}

	/**
	 * These values are read when a dialog opens and when updatePrice runs, so a later call affects
	 * only later edits.
	 */
	public void setChangePriceAndInventory(String priceEditable,
			String inventoryEditable, String activityId) {
		this.priceEditable = priceEditable;
		this.inventoryEditable = inventoryEditable;
		this.activityId = activityId;
	}
}
