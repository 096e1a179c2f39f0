/*
 * Success callback that passes each FoodsListBean to activity.onResetFoodLoaded;
 * FoodSortListAction takes the same bean type but routes to onSortFoodLoaded instead.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.FoodsListBean;

import rx.functions.Action1;

final class FoodSortFoodsAction implements Action1<FoodsListBean> {
    private final FoodSortActivity activity;

    private FoodSortFoodsAction(FoodSortActivity activity) {
        this.activity = activity;
    }

    public static Action1<FoodsListBean> create(FoodSortActivity activity) {
        return new FoodSortFoodsAction(activity);
    }

    @Override
    public void call(FoodsListBean foodBean) {
        // The bean is passed as received, with no null check.
        activity.onResetFoodLoaded(foodBean);
    }
}
