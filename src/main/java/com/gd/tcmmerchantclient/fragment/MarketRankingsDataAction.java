/*
 * Rx callback that casts each emitted item to HonestyRanking and hands it to the fragment's
 * showRanking; create returns a new instance for that fragment.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.HonestyRanking;

import rx.functions.Action1;

final class MarketRankingsDataAction implements Action1 {
    private final MarketRankingsFragment fragment;

    private MarketRankingsDataAction(MarketRankingsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(MarketRankingsFragment fragment) {
        return new MarketRankingsDataAction(fragment);
    }

    @Override
    public void call(Object ranking) {
        // With the raw Action1, a wrongly typed item throws ClassCastException here.
        fragment.showRanking((HonestyRanking) ranking);
    }
}
