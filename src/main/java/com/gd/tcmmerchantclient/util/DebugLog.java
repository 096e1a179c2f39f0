/*
 * Writes debug-level logs with an asterisk prefix, only while the public enabled flag (false by
 * default) is set.
 */
package com.gd.tcmmerchantclient.util;

import android.util.Log;

public class DebugLog {
    public static boolean enabled = false;

    public static void Log(String tag, String message) {
        if (enabled)
            Log.d(tag, "**********" + message);
    }
}
