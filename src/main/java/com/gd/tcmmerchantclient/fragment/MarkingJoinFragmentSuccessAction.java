/*
 * Passes a loaded goods list to the fragment given at creation. The result is cast to
 * GreensListBean, so any other type throws ClassCastException rather than being shown.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.GreensListBean;

import rx.functions.Action1;

final class MarkingJoinFragmentSuccessAction implements Action1 {
    private final MarkingJoinFragment fragment;

    private MarkingJoinFragmentSuccessAction(MarkingJoinFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(MarkingJoinFragment fragment) {
        return new MarkingJoinFragmentSuccessAction(fragment);
    }

    @Override
    public void call(Object result) {
        fragment.showJoinedGoods((GreensListBean) result);
    }
}
