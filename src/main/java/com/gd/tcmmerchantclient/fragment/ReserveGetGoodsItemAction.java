/*
 * Rx callback tied to one list position: it casts the emitted item to ReserveGetGoodsBean and
 * passes it to the fragment's onDetailLoaded along with the position captured at creation.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.ReserveGetGoodsBean;

import rx.functions.Action1;

final class ReserveGetGoodsItemAction implements Action1 {
    /**
     * Fixed at creation, so the result of a stream always reports the position it was started for,
     * e.g. create(f, 3) always calls onDetailLoaded(3, bean).
     */
    private final int position;
    private final ReserveGetGoodsFragment fragment;

    private ReserveGetGoodsItemAction(ReserveGetGoodsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public static Action1 create(ReserveGetGoodsFragment fragment, int position)  {
        return new ReserveGetGoodsItemAction(fragment, position);
    }

    @Override
    public void call(Object o) {
        fragment.onDetailLoaded(position, (ReserveGetGoodsBean) o);
    }
}
