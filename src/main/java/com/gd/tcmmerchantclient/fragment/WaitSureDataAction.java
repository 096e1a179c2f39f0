/*
 * Rx callback that casts each emitted item to GoodsSure and passes it to onOrdersLoaded on the
 * WaitSure given to create.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.GoodsSure;

import rx.functions.Action1;

final class WaitSureDataAction implements Action1 {
    private final WaitSure sure;

    private WaitSureDataAction(WaitSure sure) {
        this.sure = sure;
    }

    public static Action1 create(WaitSure sure) {
        return new WaitSureDataAction(sure);
    }

    @Override
    public void call(Object o) {
        // Any other type makes this cast throw.
        sure.onOrdersLoaded((GoodsSure) o);
    }
}
