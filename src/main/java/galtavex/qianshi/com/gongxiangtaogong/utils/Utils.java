/*
 * Reads the app's own version name from the package manager and never returns null.
 */
package galtavex.qianshi.com.gongxiangtaogong.utils;

import android.content.Context;

/**
 * 应用信息工具
 */
public class Utils {

    /** 当前版本名，取不到时为 "" */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none.
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
