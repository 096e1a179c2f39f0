/*
 * Lists sales orders with their reward: the order number, the total settlement price and the
 * reward, both amounts prefixed with "¥". Rows are recycled through a view holder kept in the
 * view's tag.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.SellOrderDetail;

public class SellAwardAdapter extends BaseListAdapter {
    private Context context;

    public SellAwardAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Items in the inherited list must be SellOrderDetail, or this cast throws
        // ClassCastException.
        SellOrderDetail sellOrder = (SellOrderDetail) list.get(position);

        if (convertView == null) {
            // Inflating with parent and attachToRoot false applies the row's layout params without
            // adding the view to the list itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.sell_award_adapter, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.orderNumberView = convertView.findViewById(R.id.order_number);
            viewHolder.totalPriceView = convertView.findViewById(R.id.order_total_price);
            viewHolder.awardView = convertView.findViewById(R.id.order_award);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.orderNumberView.setText(sellOrder.getOrder_id());
        // The values are concatenated as returned, e.g. a total of 30.5 shows as "¥30.5"; no
        // currency formatting is applied.
        viewHolder.totalPriceView.setText("¥" + sellOrder.getTotalSettlementPrice());
        viewHolder.awardView.setText("¥" + sellOrder.getReward());

        return convertView;
    }

    private class ViewHolder {
        private TextView orderNumberView;
        private TextView totalPriceView;
        private TextView awardView;

    }
}
