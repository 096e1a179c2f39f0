package com.gd.tcmmerchantclient.activity.account;


import rx.functions.Action1;

final  class
ThreeTimeLoadErrorAction implements Action1
{
    /**
     * Holds no state, so every lambdaFactory$ call returns this one shared instance. Errors go to
     * the static handleLoadError.
     */
    private static final  ThreeTimeLoadErrorAction INSTANCE = new ThreeTimeLoadErrorAction() ;

    private ThreeTimeLoadErrorAction () {}

    public static Action1 lambdaFactory$ () { return INSTANCE ; }

    @Override public void
    call(Object throwable)
    {
        ThreeTimeLogActivity.handleLoadError( (Throwable) throwable) ;
    }
}
