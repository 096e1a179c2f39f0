/*
 * Static logging helpers that pass info, error and verbose messages to android.util.Log, under
 * either a fixed tag or a tag the caller gives, and only while the shared enabled flag is set.
 */
package com.gd.tcmmerchantclient.util;

import android.util.Log;

public class AppLog {
    private static boolean enabled = true;

    static {
        // The two literals are equal, so this branch always runs and the flag ends false, which
        // makes every method below do nothing.
        if ("2".equals("2")) {
            enabled = false;
        } else {
            enabled = true;
        }
    }

    public static void i(String msg) {
        if (enabled) {
            Log.i("TaoCaiMao", msg);
        }
    }

    public static void e(String msg) {
        if (enabled) {
            Log.e("TaoCaiMao", msg);
        }
    }

    public static void v(String msg) {
        if (enabled) {
            Log.v("TaoCaiMao", msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }
}
