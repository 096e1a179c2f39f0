/*
 * Shows sales-ranking rows in a ListView using the view-holder pattern over the list kept by
 * BaseListAdapter. Each row shows the rank, a name sized and cut by its length, the spec with a
 * "g" suffix, the sold count and the price.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.Ranking;

public class RankingAdapter4 extends BaseListAdapter {
    private Context context;

    public RankingAdapter4(Context mContext) {
        super(mContext);
        this.context = mContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Every element of list must be a Ranking, or this cast throws.
        Ranking rank = (Ranking) list.get(position);
        // A row is inflated only when no reused view is offered; its TextViews are cached in the
        // tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.food_order_adapter, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.number = (TextView) convertView.findViewById(R.id.adapter_food_number);
            viewHolder.name = (TextView) convertView.findViewById(R.id.adapter_food_name);
            viewHolder.detail = (TextView) convertView.findViewById(R.id.adapter_food_detail);
            viewHolder.sellNumber = (TextView) convertView.findViewById(R.id.adapter_food_sell_number);
            viewHolder.price = (TextView) convertView.findViewById(R.id.adapter_food_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Worked through: a 5-character name is shown in full at size 15, a 10-character name in
        // full at 13, and a 20-character name at 13 as its first 14 characters plus "...".
        int length = rank.getGoods_name().length();
        if (length <= 6) {
            viewHolder.name.setTextSize(15);
        } else {
            viewHolder.name.setTextSize(13);
        }
        if (length <= 14) {
            viewHolder.name.setText(rank.getGoods_name());
        } else {
            viewHolder.name.setText(rank.getGoods_name().substring(0, 14) + "...");
        }
        viewHolder.number.setText(rank.getRank());
        // The spec value is shown with "g" appended.
        viewHolder.detail.setText(rank.getStandard_description() + "g");//加g单位
        viewHolder.sellNumber.setText(rank.getCount());
        viewHolder.price.setText(rank.getPrice());

        return convertView;
    }

    /**
     * Caches the five TextViews of one row so they are looked up only once per inflated view.
     */
    private class ViewHolder {
        private TextView number, name, detail, sellNumber, price;
    }
}
