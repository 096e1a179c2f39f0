package com.gd.tcmmerchantclient.adapter.reserve;

import com.a.a.a.a.c.a;
import com.a.a.a.a.c.c;
import com.gd.tcmmerchantclient.entity.ReservePrepareBean;

/**
 * Wraps one delivery-time bean. Item type and level are always 0.
 */
public class DeliveryTimeItem extends a implements c {

    public ReservePrepareBean.DeliveryTimeListBean deliveryTime;

    public DeliveryTimeItem(ReservePrepareBean.DeliveryTimeListBean orderBean) {
        this.deliveryTime = orderBean;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
