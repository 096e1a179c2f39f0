/*
 * Renders a ranking of stores by income, each row showing the store name, its income text and a
 * rank marker. The first three positions get medal images and a highlight colour; later rows show
 * their one-based rank number as text. Every branch sets both marker views and the name colour
 * because rows are recycled across positions.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.StoreIncomeRank;

public class StoreIncomeRankAdapter extends BaseListAdapter {

    public StoreIncomeRankAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row brings its holder in the tag; only a new row is inflated and has its
        // subviews looked up.
        IncomeRankViewHolder holder = null;
        if (convertView == null) {
            holder = new IncomeRankViewHolder();
            convertView = View.inflate(context, R.layout.list_income_rangking, null);
            holder.levelImage = (ImageView) convertView.findViewById(R.id.iv_level);
            holder.levelText = (TextView) convertView.findViewById(R.id.tv_level);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (IncomeRankViewHolder) convertView.getTag();
        }

        // Items must be StoreIncomeRanksBean, and their order in the list is the rank shown.
        StoreIncomeRank.StoreIncomeRanksBean  incomeRank = (StoreIncomeRank.StoreIncomeRanksBean) list.get(position);
        holder.nameText.setText(incomeRank.getStoreName());
        // getStoreIncome() is shown as it is, with no formatting.
        holder.moneyText.setText(incomeRank.getStoreIncome());

        // Store names over 10 characters drop to 13sp instead of 15sp.
        // Both branches set the size because a recycled row keeps its old one. getStoreName() must
        // not return null.
        if (incomeRank.getStoreName().length() > 10){
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else {
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }



        // Positions 0, 1 and 2 replace the number with the matching medal drawable and the
        // highlight colour.
        if (position == 0) {
            holder.levelText.setVisibility(View.GONE);
            holder.levelImage.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.main_222_0193e8));

            holder.levelImage.setImageResource(R.drawable.community_one);
        } else if (position == 1) {
            holder.levelText.setVisibility(View.GONE);
            holder.levelImage.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.main_222_0193e8));

            holder.levelImage.setImageResource(R.drawable.community_two);
        } else if (position == 2) {
            holder.levelText.setVisibility(View.GONE);
            holder.levelImage.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.main_222_0193e8));

            holder.levelImage.setImageResource(R.drawable.community_three);
        } else {
            // Rows from the fourth on show the number text, hide the medal and use the default
            // name colour.
            holder.levelText.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.default_text_222_333));
            holder.levelImage.setVisibility(View.GONE);
            // Evaluation runs left to right, so the addition happens before the concatenation:
            // position 3 gives 3 + 1 = 4, then the text "4".
            holder.levelText.setText(position + 1 + "");
        }

        return convertView;
    }


    static class IncomeRankViewHolder {
        ImageView levelImage;
        TextView levelText;
        TextView nameText;
        TextView moneyText;
    }
}
