/*
 * Adapter item-click listener bound to a MyOrderActivity; each tap on a row forwards the adapter,
 * row view and position to openOrderDetail unchanged.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MyOrderItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final MyOrderActivity activity;

    private MyOrderItemClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new listener holding the given activity.
     */
    public static BaseQuickAdapter.OnItemClickListener create(MyOrderActivity activity) {
        return new MyOrderItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.openOrderDetail(adapter, view, position);
    }
}
