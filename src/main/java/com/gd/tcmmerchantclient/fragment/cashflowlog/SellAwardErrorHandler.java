/*
 * Turns any sell-award request failure into one toast saying the server connection failed, without
 * inspecting the error.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import com.gd.tcmmerchantclient.util.ViewUtils;

/**
 * Stateless, so one shared instance serves every caller.
 */
final class SellAwardErrorHandler implements rx.functions.Action1 {
    private static final SellAwardErrorHandler instance = new SellAwardErrorHandler();

    private SellAwardErrorHandler () {
    }

    public static rx.functions.Action1 create () {
        return instance;
    }

    @Override public void call (Object arg0) {
        // A null arg0 does no harm because it is never read.
        ViewUtils.showToast("服务器连接失败");
    }
}
