/*
 * Rx error callback that ignores the throwable it receives and shows one fixed toast message;
 * create hands every caller the same instance.
 */
package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * Single instance backed by the static ViewUtils.showToast.
 */
final class MarketRankingsErrorAction implements Action1 {
    /**
     * Built eagerly when the class loads; since it has no fields, the callers that share it share
     * no state.
     */
    private static final MarketRankingsErrorAction INSTANCE = new MarketRankingsErrorAction();

    private MarketRankingsErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ViewUtils.showToast("网络连接失败");
    }
}
