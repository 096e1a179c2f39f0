package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action1;

/**
 * Holds no state, so every subscription shares this single instance.
 */
final class PlatformRankingErrorAction implements Action1 {
    private final static PlatformRankingErrorAction INSTANCE = new PlatformRankingErrorAction();

    private PlatformRankingErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        // The error goes to a static method, so no fragment reference is kept.
        PlatformRankingFragment.showConnectError((Throwable) error);
    }
}
