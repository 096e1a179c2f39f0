/*
 * Forwards a loaded goods list to the MarkingSignFragment given at creation. The result is cast to
 * GreensListBean, so a result of another type throws a ClassCastException.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.GreensListBean;

import rx.functions.Action1;

final class MarkingSignFragmentSuccessAction implements Action1 {
    private final MarkingSignFragment fragment;

    private MarkingSignFragmentSuccessAction(MarkingSignFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(MarkingSignFragment fragment) {
        return new MarkingSignFragmentSuccessAction(fragment);
    }

    @Override
    public void call(Object result) {
        fragment.showSignedGoods((GreensListBean) result);
    }
}
