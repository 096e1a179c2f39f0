/*
 * Forwards a view click to AddGoodActivity.submitGoodsDown, together with the AddGoodBean fixed
 * when the listener was created.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.gd.tcmmerchantclient.entity.AddGoodBean;

final class AddGoodDownClickListener implements View.OnClickListener {

    private final AddGoodActivity activity;
    /**
     * The bean is held by reference, so changes made to it after create are seen when the click
     * arrives.
     */
    private final AddGoodBean bean;

    private AddGoodDownClickListener(AddGoodActivity activity, AddGoodBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static View.OnClickListener create(AddGoodActivity activity, AddGoodBean bean) {
        return new AddGoodDownClickListener(activity, bean);
    }

    @Override
    public void onClick(View v) {
        activity.submitGoodsDown(bean, v);
    }
}
