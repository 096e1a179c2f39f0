/*
 * Rx callback that casts each emitted item to PowerBean and passes it to the fragment's
 * onPowerBeanLoaded; create binds a new instance to one fragment.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.entity.PowerBean;

import rx.functions.Action1;

final class MarketRankingDataAction implements Action1 {
    private final MarketRankingFragment fragment;

    private MarketRankingDataAction(MarketRankingFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(MarketRankingFragment fragment) {
        return new MarketRankingDataAction(fragment);
    }

    @Override
    public void call(Object powerBean) {
        // A stream that emits anything other than a PowerBean fails on this cast.
        fragment.onPowerBeanLoaded((PowerBean) powerBean);
    }
}
