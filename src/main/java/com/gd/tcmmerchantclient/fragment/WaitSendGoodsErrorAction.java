/*
 * Rx error callback that casts the received object to Throwable and passes it to onLoadError on
 * the WaitSendGoods it wraps.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action1;

final class WaitSendGoodsErrorAction implements Action1 {
    private final WaitSendGoods goods;

    private WaitSendGoodsErrorAction(WaitSendGoods goods) {
        this.goods = goods;
    }

    public static Action1 create(WaitSendGoods goods) {
        return new WaitSendGoodsErrorAction(goods);
    }

    @Override
    public void call(Object o) {
        goods.onLoadError((Throwable) o);
    }
}
