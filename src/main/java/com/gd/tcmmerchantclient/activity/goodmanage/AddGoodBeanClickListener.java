package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

import com.gd.tcmmerchantclient.entity.AddGoodBean;

/**
 * Click handler bound to one AddGoodBean; every click forwards that same bean and the clicked view
 * to submitGoodsDown.
 */
final class AddGoodBeanClickListener implements View.OnClickListener {

    private final AddGoodActivity activity;
    private final AddGoodBean bean;

    private AddGoodBeanClickListener(AddGoodActivity activity, AddGoodBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static View.OnClickListener create(AddGoodActivity activity, AddGoodBean bean) {
        return new AddGoodBeanClickListener(activity, bean);
    }

    @Override
    public void onClick(View v) {
        activity.submitGoodsDown(bean, v);
    }
}
