/*
 * Wraps one delivery-time entry as an expandable item for a multi-type adapter; item type 0 and
 * level 0 place it at the top of the tree.
 */
package com.gd.tcmmerchantclient.adapter.reserve;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gd.tcmmerchantclient.entity.ReservePrepareBean;

public class DeliveryTimeItem extends AbstractExpandableItem implements MultiItemEntity {

    /**
     * The wrapped entry is public so that the adapter's binding code can read it directly.
     */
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
