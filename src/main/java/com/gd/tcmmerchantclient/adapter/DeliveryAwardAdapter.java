/*
 * Binds NewDeliveryDetail entries into a reward list. Each entry is drawn either as a bold group
 * header or as a plain detail row, and both kinds share one three-column item layout. getView
 * casts the entry at the position, reuses or builds a ViewHolder kept in the row's tag, and then
 * picks header or detail formatting from detail.isTitle().
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.NewDeliveryDetail;

/**
 * 配送奖励列表适配器
 */

public class DeliveryAwardAdapter extends BaseListAdapter {
    /**
     * Kept to inflate rows and to resolve colours in getView.
     */
    private Context context;

    public DeliveryAwardAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items in the inherited list must be NewDeliveryDetail, or this cast throws.
        NewDeliveryDetail detail=(NewDeliveryDetail) list.get(position);
        ViewHolder holder;
        // Inflates against the parent without attaching, so the parent's layout params apply. The
        // holder stored as the tag lets recycled rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.delivery_award_adapter, parent, false);
            holder.orderNumberText= (TextView) convertView.findViewById(R.id.order_number);
            holder.totalPriceText= (TextView) convertView.findViewById(R.id.order_total_price);
            holder.awardText= (TextView) convertView.findViewById(R.id.order_award);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Header row: for example, time_type "A" with multiplying_power "2" gives "A(2)", and
        // delivery_count 3 with order_count 5 gives "3次5单".
        if(detail.isTitle()){
            holder.orderNumberText.getPaint().setFakeBoldText(true);
            holder.orderNumberText.setText(detail.getTime_type()+"("+detail.getMultiplying_power()+")");
            holder.totalPriceText.getPaint().setFakeBoldText(true);
            holder.totalPriceText.setText(detail.getDelivery_count()+"次"+detail.getOrder_count()+"单");
            holder.awardText.getPaint().setFakeBoldText(true);
            holder.awardText.setText("¥"+detail.getReward_total());
        }else {
            // Detail rows turn bold off and set the colour on every bind, because a recycled view
            // may come from a header row whose paint is still bold.
            holder.orderNumberText.setText(detail.getDelivery_time());
            holder.orderNumberText.getPaint().setFakeBoldText(false);
            holder.orderNumberText.setTextColor(context.getResources().getColor(R.color.default_text_222_333));
            holder.totalPriceText.setText(detail.getOrder_count1()+"单");
            holder.totalPriceText.getPaint().setFakeBoldText(false);
            holder.totalPriceText.setTextColor(context.getResources().getColor(R.color.default_text_222_333));
            holder.awardText.setText("¥"+detail.getReward());
            holder.awardText.getPaint().setFakeBoldText(false);
            holder.awardText.setTextColor(context.getResources().getColor(R.color.default_text_222_333));
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView orderNumberText;
        private TextView totalPriceText;
        private TextView awardText;
    }
}
