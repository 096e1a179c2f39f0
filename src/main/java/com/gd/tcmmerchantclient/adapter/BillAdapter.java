/*
 * Binds wallet ledger entries into item_bill rows, showing time, a shortened remark, the amount
 * and the payment status. The status is coloured differently when it reads "已入账". Every field is
 * written on each bind, with "" for blank values, so a recycled row never keeps text from an
 * earlier entry.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.WalletOrderList;
import com.gd.tcmmerchantclient.util.TextDateUtils;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter {

    private Context context;

    /**
     * layoutResId is not used; the row layout is always R.layout.item_bill.
     */
    public BillAdapter(int layoutResId, List<WalletOrderList> data, Context context) {
        super(R.layout.item_bill, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBill(helper, (WalletOrderList) item);

    }

    protected void bindBill(BaseViewHolder holder, WalletOrderList order) {
        if (!TextDateUtils.isBlank(order.getAddTime())) {
            ((TextView) holder.getView(R.id.tv_dailyTime)).setText(order.getAddTime());
        } else {
            ((TextView) holder.getView(R.id.tv_dailyTime)).setText("");
        }
        // Shows the remark up to the first full-width colon "：", e.g. "销售收入：订单123" gives "销售收入".
        // A remark without that colon is shown whole.
        if (!TextDateUtils.isBlank(order.getRemark())) {
            ((TextView) holder.getView(R.id.tv_dayPrice)).setText(order.getRemark().indexOf("：") < 0 ? order.getRemark() : order.getRemark().substring(0, order.getRemark().indexOf("：")));
        } else {
            ((TextView) holder.getView(R.id.tv_dayPrice)).setText("");
        }
        // The amount is prefixed with "+¥" and shown as given, e.g. "12.50" becomes "+¥12.50".
        if (!TextDateUtils.isBlank(order.getMoney())) {
            ((TextView) holder.getView(R.id.tv_totalprice)).setText("+¥" + order.getMoney());
        } else {
            ((TextView) holder.getView(R.id.tv_totalprice)).setText("");
        }
        // The text colour is set on both branches, which matters because a reused row may still
        // carry the other colour.
        if (!TextDateUtils.isBlank(order.getPay_status())) {
            // Only the exact string "已入账" gets the text_selector colour; every other non-blank
            // status gets edit_default_222_999.
            if ("已入账".equals(order.getPay_status())) {
                ((TextView) holder.getView(R.id.tv_isPaid)).setTextColor(ContextCompat.getColor(context, R.color.text_selector));
            } else {
                ((TextView) holder.getView(R.id.tv_isPaid)).setTextColor(ContextCompat.getColor(context, R.color.edit_default_222_999));
            }
            ((TextView) holder.getView(R.id.tv_isPaid)).setText(order.getPay_status());
        } else {
            ((TextView) holder.getView(R.id.tv_isPaid)).setText("");
        }


    }


}
