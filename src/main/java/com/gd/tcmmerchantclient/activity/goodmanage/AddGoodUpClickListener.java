/*
 * Forwards a view click to AddGoodActivity.submitGoodsUp, along with the AddGoodBean bound when
 * the listener was built.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.gd.tcmmerchantclient.entity.AddGoodBean;

final class AddGoodUpClickListener implements View.OnClickListener {

    private final AddGoodActivity activity;
    private final AddGoodBean bean;

    private AddGoodUpClickListener(AddGoodActivity activity, AddGoodBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    /**
     * Each call returns a new listener; no null check is made, so a null bean reaches
     * submitGoodsUp as is.
     */
    public static View.OnClickListener create(AddGoodActivity activity, AddGoodBean bean) {
        return new AddGoodUpClickListener(activity, bean);
    }

    @Override
    public void onClick(View v) {
        activity.submitGoodsUp(bean, v);
    }
}
