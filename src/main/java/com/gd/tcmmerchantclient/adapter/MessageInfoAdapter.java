/*
 * Binds cash-flow entries to list rows and uses a tagged view holder so recycled rows skip the
 * findViewById lookups. Each row shows a title, the time the entry was added and the counted
 * amount with its value in color. The uncounted amount and the order number appear only when they
 * are present.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.MessageInfo;
import com.gd.tcmmerchantclient.util.TextDateUtils;

public class MessageInfoAdapter extends BaseListAdapter {

    public MessageInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InfoViewHolder holder = null;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // child views are cached in a holder stored as the view's tag.
        if (convertView == null) {
            holder = new InfoViewHolder();
            convertView = View.inflate(context, R.layout.item_message_info, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            holder.orderNumberView = (TextView) convertView.findViewById(R.id.tv_order_number);
            holder.orderTimeView = (TextView) convertView.findViewById(R.id.tv_order_time);
            holder.notMoneyView = (TextView) convertView.findViewById(R.id.tv_notmoney);


            convertView.setTag(holder);
        } else {
            holder = (InfoViewHolder) convertView.getTag();
        }
        // The inherited list must hold CashFlowListBean items; any other type makes this cast
        // throw ClassCastException.
        MessageInfo.ObjBean.CashFlowListBean bean = (MessageInfo.ObjBean.CashFlowListBean) list.get(position);

        holder.titleView.setText(bean.getTitle());
        holder.orderTimeView.setText("加入流水时间：" + bean.getAddTime());
        // Html.fromHtml lets one TextView draw the label in black and the amount in red.
        holder.moneyView.setText(Html.fromHtml("<font color=\"#000000\">计入金额 </font><font color=\"#FF0033\">" + bean.getAddReward() + "</font>"));
        // Both branches set visibility because a recycled row may still be GONE or VISIBLE from
        // the item it showed last.
        if (!TextDateUtils.isBlank(bean.getUnAddReward())) {
            holder.notMoneyView.setVisibility(View.VISIBLE);
            holder.notMoneyView.setText("未计入金额 " + bean.getUnAddReward());
        } else {
            holder.notMoneyView.setVisibility(View.GONE);
        }
        if (!TextDateUtils.isBlank(bean.getOrderId())) {
            holder.orderNumberView.setVisibility(View.VISIBLE);
            holder.orderNumberView.setText("订单号：" + bean.getOrderId());
        } else {
            holder.orderNumberView.setVisibility(View.GONE);
        }

        return convertView;
    }

    static
    class InfoViewHolder {
        TextView titleView;
        TextView moneyView;
        TextView orderNumberView;
        TextView orderTimeView;
        TextView notMoneyView;
    }
}
