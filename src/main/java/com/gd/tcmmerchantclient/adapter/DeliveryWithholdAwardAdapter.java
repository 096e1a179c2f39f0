/*
 * Lists withholding items from a DeliveryWithholdAwardBean list given at construction. Each row
 * shows the item name, finish rate and deduct rate, and the finish rate's colour depends on
 * whether a deduction applies.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.DeliveryWithholdAwardBean;

import java.util.ArrayList;

public class DeliveryWithholdAwardAdapter extends BaseListAdapter {
    private Context context;

    public DeliveryWithholdAwardAdapter(Context context, ArrayList<DeliveryWithholdAwardBean> list) {
        super(context);
        this.context = context;
        // The caller's ArrayList becomes the adapter's data by reference, so getView reads the
        // same list the caller holds.
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeliveryWithholdAwardBean bean = (DeliveryWithholdAwardBean) list.get(position);

        ViewHolder holder;
        // Inflating against the parent without attaching keeps its layout params, and the holder
        // in the tag saves three lookups on recycled rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.delivery_withhold_award_adapter, parent, false);
            holder.itemNameText = (TextView) convertView.findViewById(R.id.tv_deliverywithholdawardadapter_1);
            holder.finishRateText = (TextView) convertView.findViewById(R.id.tv_deliverywithholdawardadapter_2);
            holder.deductRateText = (TextView) convertView.findViewById(R.id.tv_deliverywithholdawardadapter_3);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.itemNameText.setText(bean.getItem_name());
        // Any deduct_rate other than the string "0", null included, takes the highlight colour:
        // "0" keeps the default, while "5" switches to the highlight. Both branches set a colour
        // because a recycled row may still carry the highlight from an earlier item.
        if (!"0".equals(bean.getDeduct_rate())){
            holder.finishRateText.setTextColor(context.getResources().getColor(R.color.initEvents_222_f33));
        }else {
            holder.finishRateText.setTextColor(context.getResources().getColor(R.color.default_text_222_333));
        }
        holder.finishRateText.setText(bean.getFinish_rate());
        holder.deductRateText.setText(bean.getDeduct_rate());
        return convertView;
    }

    private class ViewHolder {
        private TextView itemNameText;
        private TextView finishRateText;
        private TextView deductRateText;


    }
}
