/*
 * Rx Transformer that hands each incoming Observable to the fragment's applyIoSchedulers and
 * returns the result, so it fits compose-style calls.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.Observable;

final class BaseFragmentTransform implements Observable.Transformer {
    private final BaseFragment fragment;

    private BaseFragmentTransform(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Observable.Transformer create(BaseFragment fragment) {
        return new BaseFragmentTransform(fragment);
    }

    @Override
    public Object call(Object observable) {
        // A non-Observable argument makes this raw cast throw ClassCastException.
        return fragment.applyIoSchedulers((Observable) observable);
    }
}
