package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * Holds no state, so every subscription shares this single instance.
 */
final class MarkingSignFragmentErrorAction implements Action1 {
    private final static MarkingSignFragmentErrorAction INSTANCE = new MarkingSignFragmentErrorAction();

    private MarkingSignFragmentErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        // The static toast shows the error without reaching any fragment instance.
        ViewUtils.showToast("服务器连接失败");
    }
}
