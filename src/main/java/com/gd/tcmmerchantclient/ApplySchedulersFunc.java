/*
 * Raw-typed RxJava Transformer that holds a BaseActivity and a tag, and sends any Observable given
 * to call through the activity's applySchedulers(tag) transformer, so callers can use it with
 * compose without holding the activity.
 */
package com.gd.tcmmerchantclient;


final class ApplySchedulersFunc implements rx.Observable.Transformer {
    private final BaseActivity activity;
    private final String tag;

    private ApplySchedulersFunc(BaseActivity i_activity, String i_tag) {
        this.activity = i_activity;
        this.tag = i_tag;
    }

    public static rx.Observable.Transformer create(BaseActivity activity, String tag) {
        return new ApplySchedulersFunc(activity, tag);
    }

    @Override
    public Object call(Object o) {
        return ((rx.Observable) o).compose(this.activity.applySchedulers(this.tag));
    }
}
