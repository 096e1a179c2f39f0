/*
 * Renders each StarStoreToList as a titled row whose container holds one StarsStroreView for each
 * StarStoreInfo in its inner list. Rows are recycled through StarStoreViewHolder, which caches the
 * title and the container.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.StarStoreInfo;
import com.gd.tcmmerchantclient.entity.StarStoreToList;
import com.gd.tcmmerchantclient.view.StarsStroreView;

import java.util.ArrayList;

public class StarStoreAdapter extends BaseListAdapter {

	public StarStoreAdapter(Context context) {
		super(context);
	}

	static class StarStoreViewHolder {
		TextView titleView;
		LinearLayout storeContainer;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StarStoreViewHolder holder;
		if (convertView == null) {
			holder = new StarStoreViewHolder();
			convertView = View.inflate(context, R.layout.list_stars_store, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.storeContainer = (LinearLayout) convertView
					.findViewById(R.id.ll_st);
			convertView.setTag(holder);
		} else {
			holder = (StarStoreViewHolder) convertView.getTag();
		}

		StarStoreToList starStoreToList = (StarStoreToList) list.get(position);
		holder.titleView.setText(starStoreToList.getTitle());
		ArrayList<StarStoreInfo> innerList = starStoreToList.getList();
		// The container is emptied first so a recycled row doesn't keep the previous item's
		// stores, and fresh StarsStroreViews are built on every bind. getList must not be null.
		holder.storeContainer.removeAllViews();
		for (int i = 0; i < innerList.size(); i++) {
			StarsStroreView starsStroreView = new StarsStroreView(context);
			starsStroreView.initData(innerList.get(i));
			holder.storeContainer.addView(starsStroreView);
		}
		
		return convertView;
	}
}
