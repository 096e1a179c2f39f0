/*
 * Shared stateless error callback that calls the static FoodSortActivity.onFoodSortSaveError;
 * because that handler is static, this instance holds no activity reference.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

final class FoodSortSaveErrorAction implements Action1<Throwable> {
    private static final FoodSortSaveErrorAction instance = new FoodSortSaveErrorAction();

    private FoodSortSaveErrorAction() {
    }

    public static Action1<Throwable> lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        FoodSortActivity.onFoodSortSaveError(throwable);
    }
}
