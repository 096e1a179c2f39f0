package com.gd.tcmmerchantclient;

import java.lang.invoke.LambdaForm$Hidden;

final class ApplySchedulersFunc implements rx.d_2.c {
    private final BaseActivity activity;
    private final String tag;

    private ApplySchedulersFunc(BaseActivity i_activity, String i_tag) {
        this.activity = i_activity;
        this.tag = i_tag;
    }

    public static rx.d_2.c create(BaseActivity activity, String tag) {
        return new ApplySchedulersFunc(activity, tag);
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object o) {
        return this.activity.handleApplySchedulers(this.tag, (rx.d_2) o);
    }
}
