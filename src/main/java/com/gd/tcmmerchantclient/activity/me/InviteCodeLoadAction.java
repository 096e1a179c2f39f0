/*
 * An RxJava action that hands each received RefreshEvent to the invite-code activity's
 * onRefreshEvent, bound to one activity when created.
 */
package com.gd.tcmmerchantclient.activity.me;

import com.gd.tcmmerchantclient.event.RefreshEvent;


final class InviteCodeLoadAction implements rx.functions.Action1 {
	private final SellerGetInviteCodeActivity activity;

	private InviteCodeLoadAction(SellerGetInviteCodeActivity activity) {
		this.activity = activity;
	}

	public static rx.functions.Action1 create(SellerGetInviteCodeActivity activity) {
		return  (new InviteCodeLoadAction(activity));
	}

	@Override
	public void call(Object event) {
        // Items of another type fail this cast.
        this.activity.onRefreshEvent((RefreshEvent) event);
    }
}
