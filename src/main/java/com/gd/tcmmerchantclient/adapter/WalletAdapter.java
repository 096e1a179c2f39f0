/*
 * Adapts wallet records to wallet_adapter list rows, caching the looked-up views in a WalletHolder
 * stored as the row's tag. A record whose nodata value is "nodata" shows an empty-state text
 * instead of the entry. Other records show date, type, signed amount, status and notes. Tapping an
 * entry opens MyAccountActivity for that record.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.account.MyAccountActivity;
import com.gd.tcmmerchantclient.entity.WalletOrderList;

/**
 * 钱包适配器
 */

public class WalletAdapter extends BaseListAdapter {
    /**
     * Used to inflate rows, resolve amount colours and start the detail activity.
     */
    private Context context;

    public WalletAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WalletHolder holder;
        // Every item in list must be a WalletOrderList, since it is cast without a check.
        final WalletOrderList list = (WalletOrderList) this.list.get(position);
        // A new row is inflated and its views are looked up once. A recycled row gets its holder
        // back from the tag, which skips repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wallet_adapter, parent, false);
            holder = new WalletHolder();
            holder.dayText = (TextView) convertView.findViewById(R.id.wallet_day);
            holder.dateText = (TextView) convertView.findViewById(R.id.wallet_date);
            holder.typeText = (TextView) convertView.findViewById(R.id.order_type);
            holder.priceText = (TextView) convertView.findViewById(R.id.wallet_price);
            holder.statusText = (TextView) convertView.findViewById(R.id.wallet_have_come);
            holder.emptyText = (TextView) convertView.findViewById(R.id.nodata);
            holder.notesText = (TextView) convertView.findViewById(R.id.tv_notes);
            holder.walletLayout = (RelativeLayout) convertView.findViewById(R.id.rl_wallet);
            convertView.setTag(holder);
        } else {
            holder = (WalletHolder) convertView.getTag();
        }
        // The placeholder hides the entry with INVISIBLE, so it keeps its space, and leaves its
        // texts as they were. An invisible layout receives no clicks, so an old listener on it
        // cannot fire.
        if ("nodata".equals(list.getNodata())) {
            holder.emptyText.setVisibility(View.VISIBLE);
            holder.walletLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.emptyText.setVisibility(View.INVISIBLE);
            holder.walletLayout.setVisibility(View.VISIBLE);
            holder.dayText.setText(list.getWeekDate());
            holder.dateText.setText(list.getAddTime());
            holder.typeText.setText(list.getType());
            // Exactly "in" gives a "+" prefix and the initEvents_222_f33 colour; any other value,
            // null included, gives "-". For example, an "in" record with money "12.50" shows
            // "+12.50".
            if ("in".equals(list.getMoneyType())) {
                holder.priceText.setText("+" + list.getMoney());
                holder.priceText.setTextColor(context.getResources().getColor(R.color.initEvents_222_f33));
            } else {
                holder.priceText.setText("-" + list.getMoney());
                holder.priceText.setTextColor(context.getResources().getColor(R.color.initEvents_222_2fb320));
            }
            holder.statusText.setText(list.getPay_status());
            // Remark, user name and cash time are joined with two spaces; a null part is printed
            // as "null".
            holder.notesText.setText(list.getRemark() + "  " + list.getUserName() + "  " + list.getCashAddTime());
            // Reattached on every bind with the current record, so a reused row opens the right
            // detail.
            holder.walletLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWalletDetail(list,v);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds a row's views between binds; one instance is created per inflated row.
     */
    class WalletHolder {
        private TextView dayText;
        private TextView dateText;
        private TextView typeText;
        private TextView priceText;
        private TextView statusText;
        private TextView emptyText;
        private TextView notesText;
        private RelativeLayout walletLayout;
    }

    // 跳转到我的账户
    void openWalletDetail(WalletOrderList list,View v){
        // Starting from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws, so the
        // context given to the constructor is expected to be an Activity.
        Intent intent=new Intent(context, MyAccountActivity.class);
        intent.putExtra("order_Id",list.getId());
        intent.putExtra("detail_type",list.getDetailType());
        context.startActivity(intent);
    }
}
