/*
 * Takes no argument and calls refresh on the MarkingSignFragment$2 instance it holds. It keeps no
 * other state, so each call triggers one refresh.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action0;

final class MarkingSignRefreshAction implements Action0 {
    private final MarkingSignFragment$2 fragment;

    private MarkingSignRefreshAction(MarkingSignFragment$2 fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(MarkingSignFragment$2 fragment) {
        return new MarkingSignRefreshAction(fragment);
    }

    @Override
    public void call() {
        fragment.refresh();
    }
}
