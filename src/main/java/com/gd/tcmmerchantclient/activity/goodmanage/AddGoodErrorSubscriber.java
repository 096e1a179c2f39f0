package com.gd.tcmmerchantclient.activity.goodmanage;

import rx.functions.Action1;

final class AddGoodErrorSubscriber implements Action1 {

    private static final AddGoodErrorSubscriber INSTANCE = new AddGoodErrorSubscriber();

    private AddGoodErrorSubscriber() {
    }

    public static Action1 lambdaFactory$() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AddGoodActivity.access$6400((Throwable) o);
    }
}
