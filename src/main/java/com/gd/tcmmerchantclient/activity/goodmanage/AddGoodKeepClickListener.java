/*
 * Forwards a view click to AddGoodActivity.keepGoods, together with the AddGoodBean fixed at
 * creation.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.gd.tcmmerchantclient.entity.AddGoodBean;

final class AddGoodKeepClickListener implements View.OnClickListener {

    private final AddGoodActivity activity;
    /**
     * The constructor stores the bean reference as given and does not copy it, so the activity
     * receives the bean as it is at click time.
     */
    private final AddGoodBean bean;

    private AddGoodKeepClickListener(AddGoodActivity activity, AddGoodBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static View.OnClickListener create(AddGoodActivity activity, AddGoodBean bean) {
        return new AddGoodKeepClickListener(activity, bean);
    }

    @Override
    public void onClick(View v) {
        activity.keepGoods(bean, v);
    }
}
