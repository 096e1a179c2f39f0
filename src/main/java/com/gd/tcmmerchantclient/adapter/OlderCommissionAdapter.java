/*
 * Binds commission records to adapter_olduser_commission rows and shows delivery time, receiver
 * name and phone, order total, and the commission as a plus-prefixed amount.
 */
package com.gd.tcmmerchantclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.OlderComBean;

import java.util.List;

public class OlderCommissionAdapter extends BaseQuickAdapter {

    public OlderCommissionAdapter(int layoutResId, List data) {
        super(R.layout.adapter_olduser_commission, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be OlderComBean.ObjsBean; the raw BaseQuickAdapter type lets any object
        // through until this cast.
        OlderComBean.ObjsBean bean = (OlderComBean.ObjsBean) item;
        bindCommission(helper, bean);
    }

    protected void bindCommission(BaseViewHolder helper, OlderComBean.ObjsBean bean) {
        helper.setText(R.id.tv_time, "配送时间：" + bean.deliveryTime);
        helper.setText(R.id.tv_name, bean.receiverName + "  " + bean.receiverPhone);
        helper.setText(R.id.tv_order_money, "¥" + bean.bofTotalMoney);
        helper.setText(R.id.tv_back_money, "+¥" + bean.commissionMoney);

    }
}
