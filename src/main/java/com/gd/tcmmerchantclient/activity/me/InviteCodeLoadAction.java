package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.event.RefreshEvent;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards each emitted item to the activity's refresh handler; the item must be a RefreshEvent,
 * or the cast throws.
 */
final class InviteCodeLoadAction implements rx.b.b {
	private final SellerGetInviteCodeActivity activity;

	private InviteCodeLoadAction(SellerGetInviteCodeActivity activity) {
		this.activity = activity;
	}

	public static rx.b.b lambdaFactory$(SellerGetInviteCodeActivity activity) {
		return  (new InviteCodeLoadAction(activity));
	}

	@Override
	@LambdaForm$Hidden
	public void call(Object event) {
        this.activity.onRefreshEvent((RefreshEvent) event);
    }
}
