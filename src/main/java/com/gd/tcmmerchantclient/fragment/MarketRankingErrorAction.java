package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action1;

/**
 * Shared singleton: MarketRankingFragment.showError is static, so no fragment reference is kept.
 */
final class MarketRankingErrorAction implements Action1 {
    private static final MarketRankingErrorAction INSTANCE = new MarketRankingErrorAction();

    private MarketRankingErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        MarketRankingFragment.showError((Throwable) error);
    }
}
