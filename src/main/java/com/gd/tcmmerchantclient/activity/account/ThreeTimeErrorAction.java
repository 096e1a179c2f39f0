package com.gd.tcmmerchantclient.activity.account;


import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

final  class
ThreeTimeErrorAction implements Action1
{
    /**
     * Holds no state, so one shared instance serves every caller. Errors show a toast.
     */
    private static final  ThreeTimeErrorAction INSTANCE = new ThreeTimeErrorAction() ;

    private ThreeTimeErrorAction () {}

    public static Action1 create () { return INSTANCE ; }

    @Override public void
    call(Object throwable)
    {
        ViewUtils.showToast("服务器连接失败");
    }
}
