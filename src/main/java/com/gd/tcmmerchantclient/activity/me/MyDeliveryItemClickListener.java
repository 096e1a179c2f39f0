/*
 * Adapter item-click listener bound to a MyDeliveryActivity; each tap on a list row is passed to
 * that activity's onItemClick with the adapter, row view and position unchanged.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MyDeliveryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final MyDeliveryActivity activity;

    private MyDeliveryItemClickListener(MyDeliveryActivity activity) {
        this.activity = activity;
    }

    /**
     * One new listener per call.
     */
    public static BaseQuickAdapter.OnItemClickListener create(MyDeliveryActivity activity) {
        return new MyDeliveryItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onItemClick(adapter, view, position);
    }
}
