/*
 * Success callback that passes each FoodsListBean to activity.onSortFoodLoaded; it shares its
 * input type with FoodSortFoodsAction, so picking the wrong factory would compile but call the
 * other handler.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.FoodsListBean;

import rx.functions.Action1;

final class FoodSortListAction implements Action1<FoodsListBean> {
    private final FoodSortActivity activity;

    private FoodSortListAction(FoodSortActivity activity) {
        this.activity = activity;
    }

    public static Action1<FoodsListBean> create(FoodSortActivity activity) {
        return new FoodSortListAction(activity);
    }

    @Override
    public void call(FoodsListBean foodBean) {
        activity.onSortFoodLoaded(foodBean);
    }
}
