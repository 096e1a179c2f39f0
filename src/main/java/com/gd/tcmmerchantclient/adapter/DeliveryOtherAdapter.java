/*
 * Fills one row per DeliveryOtherAw order entry with its order id, labelled phone and consignee,
 * and two yuan amounts, reusing row views through a ViewHolder kept in the view tag.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.DeliveryOtherAw;

public class DeliveryOtherAdapter extends BaseListAdapter {
    public DeliveryOtherAdapter(Context context) {
        super(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取当前的数据
        DeliveryOtherAw.ObjBean.OrderListBean orderListBean = (DeliveryOtherAw.ObjBean.OrderListBean) list.get(position);
        ViewHolder holder ;
        // On first use, the layout is inflated without a parent and its five TextViews are cached
        // in a static holder, so rows scrolled back into view only rebind text.
        if (convertView== null){
            holder = new ViewHolder();
            //获取视图
            convertView = View.inflate(context, R.layout.delivery_other_adapter, null);
            holder.orderIdText=convertView.findViewById(R.id.tv_order_number);
            holder.phoneText=convertView.findViewById(R.id.tv_phone);
            holder.consigneeText=convertView.findViewById(R.id.tv_consignee);
            holder.moneyText=convertView.findViewById(R.id.tv_money);
            holder.computerMoneyText=convertView.findViewById(R.id.tv_computer_money);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each call, so a recycled row never shows the previous order's
        // values. Both money fields get a "¥" prefix: total price first, then the calculated
        // amount.
        holder.orderIdText.setText(orderListBean.getOrderId());
        holder.phoneText.setText("手机号：  "+orderListBean.getTelephone());
        holder.consigneeText.setText("收货人：  "+orderListBean.getTrueName());
        holder.moneyText.setText("¥"+orderListBean.getTotalPrice());
        holder.computerMoneyText.setText("¥"+orderListBean.getCalMoney());
        return convertView;
    }
    static class ViewHolder {
        TextView orderIdText;
        TextView phoneText;
        TextView consigneeText;
        TextView moneyText;
        TextView computerMoneyText;
    }
}
