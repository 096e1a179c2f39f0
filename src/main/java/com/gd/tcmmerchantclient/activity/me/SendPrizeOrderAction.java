package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.entity.WalletOrder;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards each emitted item to handleOrderResponse; any item that is not a WalletOrder or null
 * fails the cast with ClassCastException.
 */
final class SendPrizeOrderAction implements rx.b.b {
	private final SendPrizeActivity activity;

	private SendPrizeOrderAction(SendPrizeActivity activity) {
		this.activity = activity;
	}

	public static rx.b.b lambdaFactory$(SendPrizeActivity activity) {
		return  (new SendPrizeOrderAction(activity));
	}

	@Override
	@LambdaForm$Hidden
	public void call(Object order) {
        this.activity.handleOrderResponse((WalletOrder) order);
    }
}
