/*
 * Passes error messages on to AppLog.e unchanged.
 */
package com.gd.tcmmerchantclient.util;

public class LogUtil {

    public static void e(String msg) {
        AppLog.e(msg);
    }
}
