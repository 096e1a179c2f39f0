package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action1;

/**
 * Holds no state, so every subscription shares this single instance.
 */
final class MarkingJoinFragmentErrorAction implements Action1 {
    private final static MarkingJoinFragmentErrorAction INSTANCE = new MarkingJoinFragmentErrorAction();

    private MarkingJoinFragmentErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        // Only the static method is called; the error is not tied to any fragment instance.
        MarkingJoinFragment.showConnectError((Throwable) error);
    }
}
