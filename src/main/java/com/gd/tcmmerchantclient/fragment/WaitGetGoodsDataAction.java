/*
 * Rx callback that casts each emitted item to GetGoodsBean and passes it to onOrdersLoaded on the
 * WaitGetGoods given to create.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.GetGoodsBean;

import rx.functions.Action1;

final class WaitGetGoodsDataAction implements Action1 {
    private final WaitGetGoods goods;

    private WaitGetGoodsDataAction(WaitGetGoods goods) {
        this.goods = goods;
    }

    public static Action1 create(WaitGetGoods goods) {
        return new WaitGetGoodsDataAction(goods);
    }

    @Override
    public void call(Object o) {
        // A wrongly typed item throws ClassCastException here.
        goods.onOrdersLoaded((GetGoodsBean) o);
    }
}
