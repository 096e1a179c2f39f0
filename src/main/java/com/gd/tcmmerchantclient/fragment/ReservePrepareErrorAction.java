package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

final class ReservePrepareErrorAction implements Action1 {
    /**
     * Shared singleton. Errors only show a static toast, so no per-fragment state is kept.
     */
    private static final ReservePrepareErrorAction INSTANCE = new ReservePrepareErrorAction();

    private ReservePrepareErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ViewUtils.showToast("服务器连接失败");
    }
}
