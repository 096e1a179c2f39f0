/*
 * Sets a count by posting the caller's notification with its number field set, and clears it by
 * cancelling that notification.
 */
package com.gd.tcmmerchantclient.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * 桌面图标未读数：以带数字的通知显示，数字为 0 时撤掉通知
 */
public class BadgeUtils {
    /**
     * Both methods share this one id, so a new count replaces the earlier notification instead of
     * adding another, and the reset cancels that same one.
     */
    private static final int BADGE_NOTIFICATION_ID = 1;

    public static void setBadgeCount(Notification notification, Context context, int count) {
        notification.number = count;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(BADGE_NOTIFICATION_ID, notification);
    }

    public static void resetBadgeCount(Notification notification, Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(BADGE_NOTIFICATION_ID);
    }
}
