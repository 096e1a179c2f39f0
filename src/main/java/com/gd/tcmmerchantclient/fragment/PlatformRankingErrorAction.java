package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.util.ViewUtils;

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
        // The error only shows a static toast, so no fragment reference is kept.
        ViewUtils.showToast("网络连接失败");
    }
}
