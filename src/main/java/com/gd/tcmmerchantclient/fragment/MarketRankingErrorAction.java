package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * Shared singleton: the toast is static, so no fragment reference is kept.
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
        ViewUtils.showToast("服务器连接失败");
    }
}
