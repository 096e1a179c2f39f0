package com.gd.tcmmerchantclient;

import java.lang.invoke.LambdaForm$Hidden;

final class SwitchSchedulersFunc implements rx.d_2.c {
    private final BaseActivity activity;

    private SwitchSchedulersFunc(BaseActivity i_activity) {
        this.activity = i_activity;
    }

    public static rx.d_2.c create(BaseActivity activity) {
        return new SwitchSchedulersFunc(activity);
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object o) {
        return this.activity.handleSwitchSchedulers((rx.d_2) o);
    }
}
