/*
 * Logs each event string at info level under tag AnalyticsTracker.
 */
package com.gd.tcmmerchantclient.util;

/**
 * 页面点击统计，记入日志
 */
public class AnalyticsTracker {

    public static void onEvent(String event) {
        AppLog.i("AnalyticsTracker", event);
    }
}
