/*
 * Sends an accept error to the MarkingSignFragment$2 instance held since creation. The error is
 * cast to Throwable before the handler sees it.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action1;

final class MarkingSignAcceptErrorAction implements Action1 {
    private final MarkingSignFragment$2 fragment;

    private MarkingSignAcceptErrorAction(MarkingSignFragment$2 fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(MarkingSignFragment$2 fragment) {
        return new MarkingSignAcceptErrorAction(fragment);
    }

    @Override
    public void call(Object error) {
        fragment.onAcceptError((Throwable) error);
    }
}
