/*
 * Argument-less Rx action that calls showProgress on its fragment with the name fixed at creation;
 * both fields are final, so each instance always passes the same name.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.functions.Action0;

final class BaseFragmentNamedAction implements Action0 {
    private final BaseFragment fragment;
    private final String name;

    private BaseFragmentNamedAction(BaseFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    public static Action0 create(BaseFragment fragment, String name) {
        return new BaseFragmentNamedAction(fragment, name);
    }

    @Override
    public void call() {
        fragment.showProgress(name);
    }
}
