/*
 * Shared stateless error callback that calls the static
 * GoodsClassifyActivity.onGoodsClassifyError, so it keeps no activity reference.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

final class GoodsClassifyErrorAction implements Action1<Throwable> {
    private static final GoodsClassifyErrorAction instance = new GoodsClassifyErrorAction();

    private GoodsClassifyErrorAction() {
    }

    public static Action1<Throwable> lambdaFactory$() {
        // Returns the same instance each time.
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        GoodsClassifyActivity.onGoodsClassifyError(throwable);
    }
}
