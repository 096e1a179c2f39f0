/*
 * Lists advertising time slots for a selection dialog. It reads each slot's label from the
 * "adv_time_name" key of its row map. Rows whose label appears in disabledNames are greyed out,
 * struck through and disabled. The first constructor leaves disabledNames null, so with it no row
 * is disabled.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;

import java.util.List;
import java.util.Map;

/**
 * 广告时段选择的适配器
 */
public class AdvTimeAdapter extends SimpleAdapter {
	private Context context;
	private List<Map<String, Object>> data;
	/**
	 * Labels to show as unavailable. They are matched against adv_time_name with List.contains, so
	 * by String equality.
	 */
	private List<String> disabledNames;

	public AdvTimeAdapter(Context context, List<Map<String, Object>> data,
						  int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.context = context;
		this.data = data;
	}

	public AdvTimeAdapter(Context context, List<Map<String, Object>> data,
						  int resource, String[] from, int[] to,List<String> disabledNames) {
		super(context, data, resource, from, to);
		this.context = context;
		this.data = data;
		this.disabledNames = disabledNames;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so the grey,
		// strikethrough and disabled state of one row never carries over to another row.
		final View itemView = LayoutInflater.from(context).inflate(
				R.layout.dialog_select_adv_time_item, null);

		CheckBox checkBox = (CheckBox) itemView
				.findViewById(R.id.adapter_checkbox);
		TextView name = (TextView) itemView.findViewById(R.id.adapter_adv_time_name);



		if (data != null && data.size() > 0) {
			String time_name = (String) data.get(position).get("adv_time_name");
			name.setText(time_name);
			
			if (disabledNames !=null && disabledNames.contains(time_name)) {
				name.setTextColor(Color.parseColor("#808080"));
				name.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				itemView.setClickable(false);
				itemView.setEnabled(false);
			}
		}
		return itemView;
	}
}
