/*
 * Static helpers over one private SharedPreferences file. Puts commit synchronously and return
 * whether the write succeeded. Gets return the stored value or a default. clearAll empties the
 * whole file.
 */
package com.xusangbo.basemoudle.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好存储。与应用的 SpImp 使用同一个文件（"gongxiangtaogong"），
 * 这样退出登录时 clearAll 会清掉整个登录状态（用户类型、省份、头像等），下一个账号不会沿用。
 */
public class PreferencesUtils {
    private static final String NAME = "gongxiangtaogong";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit blocks until the value is written and returns false if the write failed.
        return sp(context).edit().putString(key, value).commit();
    }

    /** 没有该值时返回 null */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static boolean putInt(Context context, String key, int value) {
        return sp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    public static boolean clearAll(Context context) {
        // Removes every key in the file, not just the ones written through this class.
        return sp(context).edit().clear().commit();
    }
}
