/*
 * Static helpers: connectivity and fast-click checks delegate to ViewUtils, and the class adds
 * package info, dp-to-pixel conversion, string arrays from application resources, a three-second
 * throttle and short toasts.
 */
package com.gd.tcmmerchantclient.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.gd.tcmmerchantclient.MyApplication;

public class NetworkUtils {
    // 推送提示音的上次播放时间
    private static long lastFastTime;

    public static boolean isConnect(Context context) {
        return ViewUtils.isNetWork();
    }

    /**
     * 本应用的包信息；取不到时返回空的 PackageInfo
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty PackageInfo keeps callers from getting null, though its fields are then
            // unset.
            return new PackageInfo();
        }
    }

    public static int dip2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 is 5.0,
        // which gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String[] getStringArray(int resId) {
        return MyApplication.getSingleInstance().getResources().getStringArray(resId);
    }

    /**
     * 距上次点击不到 1 秒返回 true
     */
    public static boolean isFastClick() {
        return ViewUtils.isFastClick(1000);
    }

    /**
     * 距上次不到 3 秒返回 true，连续推送时提示音不重复播放
     */
    public static boolean isFast() {
        long currentTime = System.currentTimeMillis();
        // A blocked call does not move lastFastTime: after an accepted call at 0 ms, calls at 1000
        // and 2000 return true, and the call at 3000 is accepted.
        if (currentTime - lastFastTime < 3000) {
            return true;
        }
        lastFastTime = currentTime;
        return false;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
