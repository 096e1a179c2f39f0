/*
 * Rx success callback that casts each emitted item to OrderInfotwo and passes it to showOrderInfo
 * on the given activity.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.OrderInfotwo;

import rx.functions.Action1;

final class ShanHuiOrderInfoAction implements Action1 {
    private final ShanHuiOrderInfoActivity activity;

    private ShanHuiOrderInfoAction(ShanHuiOrderInfoActivity shanHuiOrderInfoActivity) {
        this.activity = shanHuiOrderInfoActivity;
    }

    public static Action1 create(ShanHuiOrderInfoActivity shanHuiOrderInfoActivity) {
        return new ShanHuiOrderInfoAction(shanHuiOrderInfoActivity);
    }

    @Override
    public void call(Object obj) {
        // The item type is the same as in OrderInfoDetailAction, but it is sent to a different
        // activity.
        this.activity.showOrderInfo((OrderInfotwo) obj);
    }
}
