/*
 * Shows Ranking entries as rows of goods name, standard description with a "g" suffix, and count,
 * shrinking and cutting long names so they fit.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.Ranking;

public class RankingAdapter3 extends BaseListAdapter {
    /**
     * Used to inflate the row layout.
     */
    private Context context;
    public RankingAdapter3(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Ranking ranking = (Ranking) list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against the parent without attaching, and the ViewHolder in the tag spares
            // the three lookups when rows are recycled.
            convertView = LayoutInflater.from(context).inflate(R.layout.customer_activity_adapter, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.adapter_customer_name1);
            holder.countText = (TextView) convertView.findViewById(R.id.adapter_customer_count1);
            holder.detailText = (TextView) convertView.findViewById(R.id.adapter_customer_detail1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Names up to 6 characters use 15sp and longer ones 13sp. Names over 14 characters show
        // their first 14 plus "...", so a 20-character name becomes 14 characters and "..." at
        // 13sp. Size and text are set on every bind so a recycled row never keeps a previous
        // name's size.
        int length = ranking.getGoods_name().length();
        if(length <= 6){
            holder.nameText.setTextSize(15);
        }else{
            holder.nameText.setTextSize(13);
        }
        if(length <= 14){
            holder.nameText.setText(ranking.getGoods_name());
        }else{
            holder.nameText.setText(ranking.getGoods_name().substring(0,14)+"...");
        }

        // The "g" suffix is added to whatever standard_description holds, with no unit check.
        holder.countText.setText(ranking.getStandard_description()+"g");
        holder.detailText.setText(ranking.getCount());

        return convertView;
    }

    private class ViewHolder {
        private TextView nameText;
        private TextView countText;
        private TextView detailText;

    }
}
