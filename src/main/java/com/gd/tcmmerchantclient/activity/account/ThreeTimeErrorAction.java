package com.gd.tcmmerchantclient.activity.account;


import rx.functions.Action1;

final  class
ThreeTimeErrorAction implements Action1
{
    /**
     * Holds no state, so one shared instance serves every caller. Errors go to the static
     * handleError.
     */
    private static final  ThreeTimeErrorAction INSTANCE = new ThreeTimeErrorAction() ;

    private ThreeTimeErrorAction () {}

    public static Action1 lambdaFactory$ () { return INSTANCE ; }

    @Override public void
    call(Object throwable)
    {
        ThreeTimeLogActivity.handleError ( (Throwable) throwable) ;
    }
}
