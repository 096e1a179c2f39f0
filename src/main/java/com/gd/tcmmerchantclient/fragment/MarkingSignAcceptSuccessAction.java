/*
 * Passes the accept-order response to the MarkingSignFragment$2 instance it holds. The object is
 * cast to AcceptOrderList, so any other type fails with a ClassCastException.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.AcceptOrderList;

import rx.functions.Action1;

final class MarkingSignAcceptSuccessAction implements Action1 {
    private final MarkingSignFragment$2 fragment;

    private MarkingSignAcceptSuccessAction(MarkingSignFragment$2 fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(MarkingSignFragment$2 fragment) {
        return new MarkingSignAcceptSuccessAction(fragment);
    }

    @Override
    public void call(Object result) {
        fragment.onAcceptSuccess((AcceptOrderList) result);
    }
}
