package com.gd.tcmmerchantclient.fragment;

import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

/**
 * Holds no state, so every subscription shares this single instance.
 */
final class MarkingJoinFragmentErrorAction implements Action1 {
    private final static MarkingJoinFragmentErrorAction INSTANCE = new MarkingJoinFragmentErrorAction();

    private MarkingJoinFragmentErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        // Only the static toast is shown; the error is not tied to any fragment instance.
        ViewUtils.showToast("服务器失败");
    }
}
