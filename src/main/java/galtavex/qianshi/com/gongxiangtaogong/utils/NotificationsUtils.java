/*
 * Reports whether the user currently allows this app's notifications, using the support library's
 * compatibility check.
 */
package galtavex.qianshi.com.gongxiangtaogong.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限工具
 */
public class NotificationsUtils {

    /** 应用的通知是否打开 */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
