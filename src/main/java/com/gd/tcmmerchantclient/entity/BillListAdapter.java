/*
 * Binds each BillListDetailBean into an item_bill row, showing createDate, billDate, the money
 * prefixed with "¥" (e.g. "120.00" becomes "¥120.00") and the pay status text.
 */
package com.gd.tcmmerchantclient.entity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;

import java.util.List;

/**
 * Adapter of 对账列表
 */
public class BillListAdapter extends BaseQuickAdapter<BillListBean.BillListDetailBean, BaseViewHolder> {

    /**
     * Used only to resolve color resources in convert.
     */
    private Context context;

    public BillListAdapter(int layoutResId, List<BillListBean.BillListDetailBean> data, Context context) {
        super(R.layout.item_bill, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListBean.BillListDetailBean item) {
        ((TextView) helper.getView(R.id.tv_dailyTime)).setText(item.createDate);
        ((TextView) helper.getView(R.id.tv_dayPrice)).setText(item.billDate);
        ((TextView) helper.getView(R.id.tv_totalprice)).setText("¥" + item.money);

        // Constant-first equals sends a null payStatusName to the else branch. Both branches set a
        // color because recycled rows would otherwise keep the c_2fb320 color from an earlier paid
        // item.
        if ("已打款".equals(item.payStatusName)) {
            ((TextView) helper.getView(R.id.tv_isPaid)).setTextColor(ContextCompat.getColor(context, R.color.c_2fb320));
        } else {
            ((TextView) helper.getView(R.id.tv_isPaid)).setTextColor(ContextCompat.getColor(context, R.color.edit_default_222_999));
        }
        ((TextView) helper.getView(R.id.tv_isPaid)).setText(item.payStatusName);
    }

}
