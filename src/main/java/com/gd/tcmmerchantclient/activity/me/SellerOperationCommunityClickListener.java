/*
 * Forwards a view click, with the clicked view, to SellerOperation.openBusinessCommunity.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;


final class SellerOperationCommunityClickListener implements View.OnClickListener {
	private final SellerOperation operation;

	private SellerOperationCommunityClickListener(SellerOperation operation) {
		this.operation = operation;
	}

	/**
	 * Each call returns a new listener; the private constructor leaves this as the only way to
	 * make one.
	 */
	public static View.OnClickListener create(SellerOperation operation) {
		return  (new SellerOperationCommunityClickListener(operation));
	}

	@Override
	public void onClick(View view) {
        this.operation.openBusinessCommunity(view);
    }
}
