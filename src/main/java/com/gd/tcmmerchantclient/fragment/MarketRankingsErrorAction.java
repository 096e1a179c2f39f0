package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action1;

/**
 * Single instance backed by the static MarketRankingsFragment.showError. It casts the value to
 * Throwable.
 */
final class MarketRankingsErrorAction implements Action1 {
    private static final MarketRankingsErrorAction INSTANCE = new MarketRankingsErrorAction();

    private MarketRankingsErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        MarketRankingsFragment.showError((Throwable) throwable);
    }
}
