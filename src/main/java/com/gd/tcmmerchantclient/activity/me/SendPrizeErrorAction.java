package com.gd.tcmmerchantclient.activity.me;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards an emitted error to handleLoadError; the item must be a Throwable or null, or the cast
 * throws.
 */
final class SendPrizeErrorAction implements rx.b.b {
	private final SendPrizeActivity activity;

	private SendPrizeErrorAction(SendPrizeActivity activity) {
		this.activity = activity;
	}

	public static rx.b.b lambdaFactory$(SendPrizeActivity activity) {
		return  (new SendPrizeErrorAction(activity));
	}

	@Override
	@LambdaForm$Hidden
	public void call(Object throwable) {
        this.activity.handleLoadError((Throwable) throwable);
    }
}
