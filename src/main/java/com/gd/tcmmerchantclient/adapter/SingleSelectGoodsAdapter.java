/*
 * Lists goods with a radio button so that at most one of them is chosen. A row click stores its
 * position in selectedPosition, reports the item to OnSelectItemListener and redraws the list.
 * Each bind then checks the radio only for the row at that position.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.Greens;
import com.gd.tcmmerchantclient.util.ImageLoader;
import com.gd.tcmmerchantclient.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class SingleSelectGoodsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Greens> goodsList;
	private HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
	private OnSelectItemListener itemListener;
	/**
	 * -1 means nothing is chosen yet, so no row is checked until the first click.
	 */
	private int selectedPosition = -1;

	public SingleSelectGoodsAdapter(Context context,
			ArrayList<Greens> goodsList, OnSelectItemListener itemListener) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.goodsList = goodsList;
		this.itemListener = itemListener;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so no recycled state
		// needs resetting.
		convertView = inflater.inflate(R.layout.adapter_singleselect_goods_item,
				null);

		RadioButton checkBox = (RadioButton) convertView
				.findViewById(R.id.adapter_singleselect_btn);
		TextView name = (TextView) convertView
				.findViewById(R.id.adapter_varieties_name);
		RoundImageView icon = (RoundImageView) convertView
				.findViewById(R.id.adapter_varieties_icon);
		TextView money = (TextView) convertView
				.findViewById(R.id.adapter_varieties_money);
		TextView stardesc = (TextView) convertView
				.findViewById(R.id.good_std_desc);
		final Greens goods = goodsList.get(position);
		// The radio button takes no clicks, so taps reach the row's listener and the button only
		// shows the state.
		checkBox.setClickable(false);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Selecting row 2 and then row 5 leaves only row 5 checked, because
				// notifyDataSetChanged rebinds every row. Selection is kept by position, so
				// reordering goodsList would move the check to whatever item is now there.
				selectedPosition = position;
				itemListener.selectItem(goods);
				notifyDataSetChanged();
			}
		});

		name.setText(goods.goods_name);
		money.setText(goods.store_price);
		stardesc.setText(goods.standard_description + "克");
		// The context must be an Activity for this cast.
		ImageLoader.loadImageView((Activity) context,
				goods.goods_main_photo_path, icon);

		checkBox.setChecked(selectedPosition == position);

		return convertView;
	}

	public interface OnSelectItemListener {
		public void selectItem(Greens goods);
	}
}
