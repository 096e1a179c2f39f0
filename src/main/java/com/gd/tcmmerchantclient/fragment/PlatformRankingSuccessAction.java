/*
 * Passes a loaded ranking to the PlatformRankingFragment held since creation. The result is cast
 * to HonestyRanking, so a result of any other type throws ClassCastException.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.HonestyRanking;

import rx.functions.Action1;

final class PlatformRankingSuccessAction implements Action1 {
    private final PlatformRankingFragment fragment;

    private PlatformRankingSuccessAction(PlatformRankingFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(PlatformRankingFragment fragment) {
        return new PlatformRankingSuccessAction(fragment);
    }

    @Override
    public void call(Object result) {
        fragment.onRankingLoaded((HonestyRanking) result);
    }
}
