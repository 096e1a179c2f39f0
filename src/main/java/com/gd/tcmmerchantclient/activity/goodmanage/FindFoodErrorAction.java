/*
 * Error callback shared as one stateless instance; it calls the static
 * FindFoodActivity.onFindFoodError, so it holds no activity reference.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

final class FindFoodErrorAction implements Action1<Throwable> {
    private static final FindFoodErrorAction instance = new FindFoodErrorAction();

    private FindFoodErrorAction() {
    }

    /**
     * Returns the same instance on every call.
     */
    public static Action1<Throwable> lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        FindFoodActivity.onFindFoodError(throwable);
    }
}
