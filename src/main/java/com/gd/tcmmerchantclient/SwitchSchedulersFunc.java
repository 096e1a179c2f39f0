/*
 * Raw-typed RxJava Transformer bound to a BaseActivity that sends any Observable through the
 * activity's switchSchedulers() transformer, so compose callers need not hold the activity.
 */
package com.gd.tcmmerchantclient;


final class SwitchSchedulersFunc implements rx.Observable.Transformer {
    private final BaseActivity activity;

    private SwitchSchedulersFunc(BaseActivity i_activity) {
        this.activity = i_activity;
    }

    public static rx.Observable.Transformer create(BaseActivity activity) {
        return new SwitchSchedulersFunc(activity);
    }

    @Override
    public Object call(Object o) {
        return ((rx.Observable) o).compose(this.activity.switchSchedulers());
    }
}
