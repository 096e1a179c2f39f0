/*
 * Forwards a load failure to the PrepareSendGoods instance given at creation. The error is cast to
 * Throwable before onLoadFailed receives it.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action1;

final class PrepareSendGoodsErrorAction implements Action1 {
    private final PrepareSendGoods goods;

    private PrepareSendGoodsErrorAction(PrepareSendGoods goods) {
        this.goods = goods;
    }

    public static Action1 create(PrepareSendGoods goods) {
        return new PrepareSendGoodsErrorAction(goods);
    }

    @Override
    public void call(Object error) {
        goods.onLoadFailed((Throwable) error);
    }
}
