/*
 * An RxJava error action that passes each received error to SendPrizeActivity's handleLoadError.
 */
package com.gd.tcmmerchantclient.activity.me;


final class SendPrizeErrorAction implements rx.functions.Action1 {
	private final SendPrizeActivity activity;

	private SendPrizeErrorAction(SendPrizeActivity activity) {
		this.activity = activity;
	}

	public static rx.functions.Action1 create(SendPrizeActivity activity) {
		return  (new SendPrizeErrorAction(activity));
	}

	@Override
	public void call(Object throwable) {
        // Items that are not Throwable fail this cast.
        this.activity.handleLoadError((Throwable) throwable);
    }
}
