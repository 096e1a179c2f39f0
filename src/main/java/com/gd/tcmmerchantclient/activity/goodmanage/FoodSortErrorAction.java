/*
 * Stateless error callback kept as one shared instance; it calls the static
 * FoodSortActivity.onFoodSortError and holds no activity reference.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

final class FoodSortErrorAction implements Action1<Throwable> {
    private static final FoodSortErrorAction instance = new FoodSortErrorAction();

    private FoodSortErrorAction() {
    }

    public static Action1<Throwable> lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        FoodSortActivity.onFoodSortError(throwable);
    }
}
