/*
 * A click listener that passes the clicked view to SendPrizeActivity's onBackClick, using the
 * activity bound at creation.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;


final class SendPrizeClickListener implements View.OnClickListener {
	private final SendPrizeActivity activity;

	private SendPrizeClickListener(SendPrizeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call returns a new listener.
	 */
	public static View.OnClickListener create(SendPrizeActivity activity) {
		return  (new SendPrizeClickListener(activity));
	}

	@Override
	public void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
