/*
 * Forwards a view click to AddGoodActivity.onGroundClick, together with the AddGoodBean captured
 * at creation.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.gd.tcmmerchantclient.entity.AddGoodBean;

final class AddGoodGroundClickListener implements View.OnClickListener {

    private final AddGoodActivity activity;
    private final AddGoodBean bean;

    private AddGoodGroundClickListener(AddGoodActivity activity, AddGoodBean bean) {

        this.activity = activity;
        this.bean = bean;
    }

    /**
     * Each call makes a separate listener, so listeners built for different beans share no state.
     */
    public static View.OnClickListener create(AddGoodActivity activity, AddGoodBean bean) {
        return new AddGoodGroundClickListener(activity, bean);
    }

    @Override
    public void onClick(View v) {
        activity.onGroundClick(bean, v);
    }
}
