/*
 * RxJava Action1 that passes each emitted WalletOrder to SendPrizeActivity.handleOrderResponse.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.WalletOrder;


final class SendPrizeDataAction implements rx.functions.Action1 {
	private final SendPrizeActivity activity;

	private SendPrizeDataAction(SendPrizeActivity activity) {
		this.activity = activity;
	}

	public static rx.functions.Action1 create(SendPrizeActivity activity) {
		return  (new SendPrizeDataAction(activity));
	}

	@Override
	public void call(Object order) {
        // An item that is not a WalletOrder throws ClassCastException here; null reaches the
        // activity unchanged.
        this.activity.handleOrderResponse((WalletOrder) order);
    }
}
