/*
 * Keeps the search history as one string in the tcm_merchant file, the same file PrefsHelper uses.
 * The application instance supplies the context, so callers pass none, and splitting on '#' is
 * left to them.
 */
package com.gd.tcmmerchantclient.utils;

import android.content.Context;

import com.gd.tcmmerchantclient.MyApplication;

/**
 * 商品搜索历史，以 '#' 分隔存放
 */
public class PreferenceUtils {
    private static final String PREFS_NAME = "tcm_merchant";

    public static String getSearchHistory() {
        // Returns an empty string when no history is saved.
        return MyApplication.getSingleInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString("searchHistory", "");
    }

    public static void setSearchHistory(String history) {
        MyApplication.getSingleInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString("searchHistory", history).commit();
    }
}
