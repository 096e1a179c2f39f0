/*
 * Handles a failed delivery-subsidy request by ignoring the error details and showing a toast
 * saying the network connection failed.
 */
package com.gd.tcmmerchantclient.fragment.cashflowlog;

import com.gd.tcmmerchantclient.util.ViewUtils;

/**
 * Stateless; create always returns the one shared instance.
 */
final class DeliverySubsidyErrorHandler implements rx.functions.Action1 {
    private static final DeliverySubsidyErrorHandler instance = new DeliverySubsidyErrorHandler();

    private DeliverySubsidyErrorHandler () {
    }

    public static rx.functions.Action1 create () {
        return instance;
    }

    @Override public void call (Object arg0) {
        // The error value is discarded, so every failure shows the same message.
        ViewUtils.showToast("网络连接失败");
    }
}
