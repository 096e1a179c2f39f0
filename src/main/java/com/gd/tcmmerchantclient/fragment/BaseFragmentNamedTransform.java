/*
 * Rx Transformer that passes the incoming Observable, together with the name fixed at creation, to
 * the fragment's applyProgressSchedulers and returns that method's result as the transformed
 * stream.
 */
package com.gd.tcmmerchantclient.fragment;

import rx.Observable;

final class BaseFragmentNamedTransform implements Observable.Transformer {
    private final BaseFragment fragment;
    private final String name;

    private BaseFragmentNamedTransform(BaseFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    public static Observable.Transformer create(BaseFragment fragment, String name) {
        return new BaseFragmentNamedTransform(fragment, name);
    }

    @Override
    public Object call(Object observable) {
        // Raw types: the argument must be an Observable, otherwise this cast throws
        // ClassCastException.
        return fragment.applyProgressSchedulers(name, (Observable) observable);
    }
}
