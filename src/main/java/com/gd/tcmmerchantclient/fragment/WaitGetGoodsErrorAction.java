/*
 * Rx error callback that casts the received object to Throwable and passes it to onLoadError on
 * the WaitGetGoods it wraps.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action1;

final class WaitGetGoodsErrorAction implements Action1 {
    private final WaitGetGoods goods;

    private WaitGetGoodsErrorAction(WaitGetGoods goods) {
        this.goods = goods;
    }

    public static Action1 create(WaitGetGoods goods) {
        return new WaitGetGoodsErrorAction(goods);
    }

    @Override
    public void call(Object o) {
        goods.onLoadError((Throwable) o);
    }
}
