/*
 * Answers a failed reconciliation request with a toast saying the server connection failed, and
 * drops the error itself.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import com.gd.tcmmerchantclient.util.ViewUtils;

/**
 * Stateless; create always returns the one shared instance.
 */
final class ReconciliationErrorHandler implements rx.functions.Action1 {
    private static final ReconciliationErrorHandler instance = new ReconciliationErrorHandler();

    private ReconciliationErrorHandler () {
    }

    public static rx.functions.Action1 create () {
        return instance;
    }

    @Override public void call (Object arg0) {
        // Nothing is read from arg0, so a null error still shows the toast.
        ViewUtils.showToast("服务器连接失败");
    }
}
