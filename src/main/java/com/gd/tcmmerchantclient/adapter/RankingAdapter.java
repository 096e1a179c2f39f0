/*
 * Binds ranking entries to rows through a tagged view holder. Each row shows the rank, a SKU name
 * that is resized and possibly shortened, its description with a "g" suffix, and a count.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.Ranking;

public class RankingAdapter extends BaseListAdapter {
    public RankingAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Ranking ranking = (Ranking) list.get(position);
        RankingViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_orderby_city, null);
            holder = new RankingViewHolder();
            holder.rankView = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.weightView = (TextView) convertView.findViewById(R.id.tv_weight);
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);

            convertView.setTag(holder);
        } else {
            holder = (RankingViewHolder) convertView.getTag();
        }

        holder.rankView.setText(ranking.getRank());
        // Name length controls both size and truncation. Up to 6 characters are drawn at 15sp and
        // longer names at 13sp, and past 14 characters only the first 14 are kept, followed by
        // "...". A 20-character name therefore shows at 13sp as 14 characters and an ellipsis.
        int nameLength = ranking.getStandard_sku_name().length();
        if (nameLength <= 6) {
            holder.nameView.setTextSize(15);
        } else {
            holder.nameView.setTextSize(13);
        }
        if (nameLength <= 14) {
            holder.nameView.setText(ranking.getStandard_sku_name());
        } else {
            holder.nameView.setText(ranking.getStandard_sku_name().substring(0, 14) + "...");
        }
        // The "g" suffix is appended to the description as it is, with no number formatting.
        holder.weightView.setText(ranking.getStandard_description() + "g");
        holder.numberView.setText(ranking.getCount());
        return convertView;
    }

    static
    class RankingViewHolder {
        TextView rankView;
        TextView nameView;
        TextView weightView;
        TextView numberView;
    }
}
