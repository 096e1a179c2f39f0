/*
 * One shared, stateless error callback that calls the static FoodSortActivity.onFoodSortLoadError;
 * it is separate from FoodSortErrorAction and FoodSortSaveErrorAction, which call other handlers.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

final class FoodSortLoadErrorAction implements Action1<Throwable> {
    private static final FoodSortLoadErrorAction instance = new FoodSortLoadErrorAction();

    private FoodSortLoadErrorAction() {
    }

    public static Action1<Throwable> lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        FoodSortActivity.onFoodSortLoadError(throwable);
    }
}
