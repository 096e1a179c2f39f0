/*
 * Shows a customer (饭客) ranking in a ListView, one name and count per row, with row views reused
 * through a tagged holder.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.Ranking;

//饭客排行
public class RankingAdapter2 extends BaseListAdapter {
    /**
     * Holds the same context as the base class field it hides. It is set right after the super
     * call.
     */
    private Context context;

    public RankingAdapter2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Ranking akun = (Ranking)list.get(position);
        RankingHolder holder;
        if (convertView == null){
            // Inflating with the parent and attachToRoot false keeps the layout's own params for
            // the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.customer_adapter, parent, false);
            holder = new RankingHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.adapter_customer_name);
            holder.countView = (TextView) convertView.findViewById(R.id.adapter_customer_count);
            holder.detailView = (TextView) convertView.findViewById(R.id.adapter_customer_detail);

            convertView.setTag(holder);
        }else{
            holder = (RankingHolder) convertView.getTag();
        }

        // Name and count are read from the Ranking item at this position. detailView is looked up
        // but not filled here.
        holder.nameView.setText(akun.getUser_name());
        holder.countView.setText(akun.getCount());
        return convertView;
    }


    private class RankingHolder{
        private TextView nameView;
        private TextView countView;
        private TextView detailView;
    }
}
