/*
 * Reads and writes every value through one private SharedPreferences file, tcm_merchant, so keys
 * from all methods share one namespace; PreferenceUtils opens the same file for search history.
 * The named string getters fall back to an empty string when a key is missing, while the int, long
 * and boolean getters have their own defaults. Every write uses commit, which writes synchronously
 * before returning.
 */
package com.gd.tcmmerchantclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gd.tcmmerchantclient.MyApplication;

/**
 * 本地存储：登录信息、店铺信息、签名密钥、定位、下载进度等，存在一个 SharedPreferences 文件里。
 * 没有 Context 参数的方法用 MyApplication.getSingleInstance()。
 */
public class PrefsHelper {
    private static final String PREFS_NAME = "tcm_merchant";

    /**
     * Looked up on each call; this class caches nothing.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        // A missing key gives an empty string, so a value never set and one set to "" look the
        // same to callers.
        return prefs(context).getString(key, "");
    }

    private static void setString(Context context, String key, String value) {
        // commit blocks until the write finishes; the success flag it returns is ignored.
        prefs(context).edit().putString(key, value).commit();
    }

    /**
     * 按默认值的类型读取：String、Boolean、Integer、Long、Float
     */
    public static Object get(Context context, String key, Object defaultValue) {
        // The runtime type of defaultValue picks the getter, so get(ctx, "x", 5) calls getInt. A
        // null or any other type falls through to getString with the default's text. Reading a key
        // with a default of another type than was stored throws ClassCastException from
        // SharedPreferences.
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its toString text, so reading it back
            // needs a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.commit();
    }

    public static String getCookie(Context context) {
        return getString(context, "cookie");
    }

    public static void setCookie(Context context, String cookie) {
        setString(context, "cookie", cookie);
    }

    public static String getExpiryData(Context context) {
        return getString(context, "expiryData");
    }

    public static void setExpiryData(Context context, String expiryData) {
        setString(context, "expiryData", expiryData);
    }

    public static String getKey(Context context) {
        return getString(context, "key");
    }

    public static void setKey(Context context, String key) {
        setString(context, "key", key);
    }

    public static String getLat(Context context) {
        return getString(context, "lat");
    }

    public static void setLat(Context context, String lat) {
        setString(context, "lat", lat);
    }

    public static String getLng(Context context) {
        return getString(context, "lng");
    }

    public static void setLng(Context context, String lng) {
        setString(context, "lng", lng);
    }

    public static void setLoginTime(Context context, String loginTime) {
        setString(context, "loginTime", loginTime);
    }

    public static String getPassword(Context context) {
        return getString(context, "password");
    }

    public static void setPassword(Context context, String password) {
        setString(context, "password", password);
    }

    public static String getStoreID(Context context) {
        return getString(context, "storeID");
    }

    public static void setStoreID(Context context, String storeID) {
        setString(context, "storeID", storeID);
    }

    public static String getStoreName(Context context) {
        return getString(context, "storeName");
    }

    public static void setStoreName(Context context, String storeName) {
        setString(context, "storeName", storeName);
    }

    public static String getStoreTelephone(Context context) {
        return getString(context, "storeTelephone");
    }

    public static void setStoreTelephone(Context context, String storeTelephone) {
        setString(context, "storeTelephone", storeTelephone);
    }

    public static void setTelephone(Context context, String telephone) {
        setString(context, "telephone", telephone);
    }

    /**
     * 融云 token
     */
    public static String getToken(Context context) {
        return getString(context, "token");
    }

    public static void setToken(Context context, String token) {
        setString(context, "token", token);
    }

    public static String getUserId(Context context) {
        return getString(context, "userId");
    }

    public static void setUserId(Context context, String userId) {
        setString(context, "userId", userId);
    }

    public static String getUserLogo(Context context) {
        return getString(context, "userLogo");
    }

    public static void setUserLogo(Context context, String userLogo) {
        setString(context, "userLogo", userLogo);
    }

    public static String getUsername(Context context) {
        return getString(context, "username");
    }

    public static void setUsername(Context context, String username) {
        setString(context, "username", username);
    }

    /**
     * 个推 clientID
     */
    public static String getclientID(Context context) {
        return getString(context, "clientID");
    }

    public static void setclientID(Context context, String clientID) {
        setString(context, "clientID", clientID);
    }

    /**
     * 服务器环境：0 开发，1 测试，2 正式，4 预发布
     */
    public static int getElement(Context context) {
        // With no saved value this returns 2, the production setting listed above.
        return prefs(context).getInt("element", 2);
    }

    public static void setElement(Context context, int element) {
        prefs(context).edit().putInt("element", element).commit();
    }

    public static boolean getIsLogin(Context context) {
        // False until setIsLogin(true) has been committed.
        return prefs(context).getBoolean("isLogin", false);
    }

    public static void setIsLogin(Context context, boolean isLogin) {
        prefs(context).edit().putBoolean("isLogin", isLogin).commit();
    }

    public static boolean getIsCommitLoc(Context context) {
        // False until setIsCommitLoc(true) has been committed.
        return prefs(context).getBoolean("isCommitLoc", false);
    }

    public static void setIsCommitLoc(Context context, boolean isCommitLoc) {
        prefs(context).edit().putBoolean("isCommitLoc", isCommitLoc).commit();
    }

    /**
     * 安装包下载进度，100 表示已下载完成
     */
    public static int getDownloadProgress() {
        // Uses the application instance, so it works where no Context is at hand; it returns 0
        // before any progress is saved.
        return prefs(MyApplication.getSingleInstance()).getInt("downloadProgress", 0);
    }

    public static void setDownloadProgress(int progress) {
        prefs(MyApplication.getSingleInstance()).edit().putInt("downloadProgress", progress).commit();
    }

    public static long getDownloadTime() {
        // Returns 0 when nothing is saved; the unit is whatever the caller passed to
        // setDownloadTime.
        return prefs(MyApplication.getSingleInstance()).getLong("downloadTime", 0);
    }

    public static void setDownloadTime(long time) {
        prefs(MyApplication.getSingleInstance()).edit().putLong("downloadTime", time).commit();
    }

    /**
     * 已弹出的公告 id，按店铺电话存
     */
    public static String getNoticeId(String key) {
        // The key gets a noticeId_ prefix, so key A1 reads noticeId_A1; each store gets its own
        // entry in the shared file, empty until set.
        return getString(MyApplication.getSingleInstance(), "noticeId_" + key);
    }

    public static void setNoticeId(String key, String id) {
        setString(MyApplication.getSingleInstance(), "noticeId_" + key, id);
    }
}
