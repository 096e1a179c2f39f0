package com.gd.tcmmerchantclient.activity.account;


import com.gd.tcmmerchantclient.util.ViewUtils;

import rx.functions.Action1;

final  class
ThreeTimeLoadErrorAction implements Action1
{
    /**
     * Holds no state, so every create call returns this one shared instance. Errors show a
     * toast.
     */
    private static final  ThreeTimeLoadErrorAction INSTANCE = new ThreeTimeLoadErrorAction() ;

    private ThreeTimeLoadErrorAction () {}

    public static Action1 create () { return INSTANCE ; }

    @Override public void
    call(Object throwable)
    {
        ViewUtils.showToast("服务器连接失败");
    }
}
