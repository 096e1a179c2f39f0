/*
 * Success callback that passes each FindFoodsBean to activity.showFoods along with a boolean fixed
 * at creation.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.FindFoodsBean;

import rx.functions.Action1;

final class FindFoodResultAction implements Action1<FindFoodsBean> {
    private final FindFoodActivity activity;
    /**
     * Captured once by create and passed as the first argument to showFoods on every emission, so
     * subscriptions that need a different value need separate instances.
     */
    private final boolean flag;

    private FindFoodResultAction(FindFoodActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    public static Action1<FindFoodsBean> create(FindFoodActivity activity, boolean flag) {
        return new FindFoodResultAction(activity, flag);
    }

    @Override
    public void call(FindFoodsBean findFoodsBean) {
        activity.showFoods(flag, findFoodsBean);
    }
}
