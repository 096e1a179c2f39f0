/*
 * Binds a list position at creation and later hands it, with the loaded orders, to
 * PrepareSendGoods.onOrdersLoaded. This lets each item's result land at the position that asked
 * for it.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.PareOrderBean;

import rx.functions.Action1;

final class PrepareSendGoodsItemSuccessAction implements Action1 {
    private final PrepareSendGoods goods;
    private final int position;

    private PrepareSendGoodsItemSuccessAction(PrepareSendGoods goods, int position) {
        this.goods = goods;
        this.position = position;
    }

    public static Action1 create(PrepareSendGoods goods, int position) {
        return new PrepareSendGoodsItemSuccessAction(goods, position);
    }

    @Override
    public void call(Object result) {
        goods.onOrdersLoaded(position, (PareOrderBean) result);
    }
}
