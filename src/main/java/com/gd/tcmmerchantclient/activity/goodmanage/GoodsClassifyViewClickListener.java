/*
 * View click listener that sends every click, with the clicked view, to GoodsClassifyActivity's
 * onBackClick.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

final class GoodsClassifyViewClickListener implements View.OnClickListener {
    /**
     * This strong reference keeps the activity reachable while a view holds this listener.
     */
    private final GoodsClassifyActivity activity;

    private GoodsClassifyViewClickListener(GoodsClassifyActivity goodsClassifyActivity) {
        this.activity = goodsClassifyActivity;
    }

    public static View.OnClickListener create(GoodsClassifyActivity goodsClassifyActivity) {
        return new GoodsClassifyViewClickListener(goodsClassifyActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
