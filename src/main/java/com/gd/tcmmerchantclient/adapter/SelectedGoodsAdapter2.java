/*
 * Lists goods that can be added to a discount activity; each row shows the name, photo, prices and
 * inventory. Tapping a row toggles a radio mark and the item's isSecelted flag, and keeps the host
 * activity's selectedGoods list and its count in step via setNum. Tapping "调价" opens a dialog
 * prefilled from the row. On confirm the dialog writes the new store price, activity price and
 * inventory into the Greens object and redraws the list.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.goodmanage.SelectGoodstwoActivity;
import com.gd.tcmmerchantclient.dialog.GoodsActivityAddDialog;
import com.gd.tcmmerchantclient.entity.Greens;
import com.gd.tcmmerchantclient.util.ImageLoader;

/**
 * 加入活动商品的适配器
 */
public class SelectedGoodsAdapter2 extends BaseListAdapter {
	/**
	 * The host screen, which owns selectedGoods and setNum. The constructor casts the context, so
	 * this adapter can only be created from a SelectGoodstwoActivity, or a ClassCastException is
	 * thrown.
	 */
	private SelectGoodstwoActivity activity;

	public SelectedGoodsAdapter2(Context context) {
		super(context);
		activity = (SelectGoodstwoActivity) context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_selected_goods,
					null);

			viewHolder.checkBox = (RadioButton) convertView.findViewById(R.id.rb_select);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.presentPriceView = (TextView) convertView.findViewById(R.id.tv_present_price);
			viewHolder.activityPriceView = (TextView) convertView.findViewById(R.id.tv_activity_price);
			viewHolder.weightView = (TextView) convertView.findViewById(R.id.tv_weight);
			viewHolder.changeView = (TextView) convertView.findViewById(R.id.tv_change);
			viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);


			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final Greens greens = (Greens) list.get(position);

		// The title is "[特价]" followed directly by the goods name and the standard description
		// with no separator, e.g. "[特价]白菜500g".
		viewHolder.nameView.setText("[特价]" + greens.goods_name+greens.standard_description);

		ImageLoader.loadImageView((Activity) context , greens.goods_photo , viewHolder.icon);

		viewHolder.presentPriceView.setText(greens.store_price);
		viewHolder.activityPriceView.setText(greens.activity_price);
		viewHolder.weightView.setText(greens.goods_inventory);

		// The radio state is taken from the item's flag on each bind, because a recycled row would
		// otherwise keep the previous item's check.
		if (greens.isSecelted){
			viewHolder.checkBox.setChecked(true);
		}else {
			viewHolder.checkBox.setChecked(false);
		}

		// 点击整个Item
		viewHolder.itemLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The radio's checked state decides the toggle; the bind above keeps it equal to
				// greens.isSecelted.
				if (viewHolder.checkBox.isChecked()) {
					viewHolder.checkBox.setChecked(false);
					greens.isSecelted = false;
					activity.selectedGoods.remove(greens);
					activity.setNum();
				} else {
					viewHolder.checkBox.setChecked(true);
					greens.isSecelted = true;
					// When selected, settle_price is set to the current store_price, so an item
					// selected after a price change settles at the new price.
					greens.settle_price =greens.store_price;
					// add does not check for duplicates; one of these only arises if the row's
					// check and selectedGoods fall out of step.
					activity.selectedGoods.add(greens);
					activity.setNum();
				}
			}
		});

		// 点击“调价”
		viewHolder.changeView.setOnClickListener(v->{
			// The lambda captures this row's holder and item, so the dialog edits the goods shown
			// in this row.
			showPriceDialog(viewHolder , greens , v);
		});

		return convertView;
	}


	/**
	 * 显示修改价格的对话框
	 * @param viewHolder
	 * @param greens
     */
	void showPriceDialog(ViewHolder viewHolder,Greens greens,View view){
		// The dialog is prefilled from the text the row shows, which equals the item's fields
		// after the last bind.
		String presentPrice = viewHolder.presentPriceView.getText().toString();
		String activityPrice = viewHolder.activityPriceView.getText().toString();
		String weight = viewHolder.weightView.getText().toString();

		GoodsActivityAddDialog dialog = new GoodsActivityAddDialog(context,
				presentPrice, activityPrice, weight);
		dialog.show();
		// The listener is attached after show(); the values come back as strings and go unparsed
		// into applyPrices.
		dialog.setClickListener((storePrice,activityPrice1,goodsInventory) ->
				applyPrices(greens,viewHolder,storePrice,activityPrice1,goodsInventory)
		);
	}

	/**
	 * 修改商品价格
	 * @param greens
	 * @param storePrice    // 原价
	 * @param activityPrice // 特价
	 * @param goodsInventory    // 库存
     */
	void applyPrices(Greens greens,ViewHolder viewHolder,String storePrice,
					 String activityPrice,String goodsInventory){
		// The item is updated in place, so selectedGoods, which holds the same object, sees the
		// new values at once. notifyDataSetChanged redraws the row.
		greens.store_price = storePrice;
		greens.activity_price = activityPrice;
		greens.goods_inventory = goodsInventory;
		notifyDataSetChanged();
		// 如果已把该商品添加至活动的列表，调用该方法更新数据
		if (viewHolder.checkBox.isChecked()
				&& activity.selectedGoods.contains(greens)) {
			activity.selectedGoods.remove(greens);
			activity.selectedGoods.add(greens);
		}
	}

	static class ViewHolder {
		RadioButton checkBox;
		ImageView icon;
		TextView nameView;
		TextView presentPriceView;
		TextView activityPriceView;
		TextView weightView;
		TextView changeView;
		LinearLayout itemLayout;
	}

}
