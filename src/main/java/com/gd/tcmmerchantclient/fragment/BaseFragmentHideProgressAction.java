/*
 * Argument-less Rx action that calls hideProgressDialog on the fragment given to create, so it can
 * be passed anywhere an Action0 is expected.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action0;

final class BaseFragmentHideProgressAction implements Action0 {
    private final BaseFragment fragment;

    private BaseFragmentHideProgressAction(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseFragment fragment) {
        return new BaseFragmentHideProgressAction(fragment);
    }

    @Override
    public void call() {
        fragment.hideProgressDialog();
    }
}
