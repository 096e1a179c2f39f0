/*
 * Rx callback that casts each emitted item to GetGoodsBean and passes it to onOrdersLoaded on the
 * WaitSendGoods given to create.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.GetGoodsBean;

import rx.functions.Action1;

final class WaitSendGoodsDataAction implements Action1 {
    private final WaitSendGoods goods;

    private WaitSendGoodsDataAction(WaitSendGoods goods) {
        this.goods = goods;
    }

    public static Action1 create(WaitSendGoods goods) {
        return new WaitSendGoodsDataAction(goods);
    }

    @Override
    public void call(Object o) {
        // A wrongly typed item fails here with ClassCastException.
        goods.onOrdersLoaded((GetGoodsBean) o);
    }
}
