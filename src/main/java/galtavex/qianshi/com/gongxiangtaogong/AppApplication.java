/*
 * Application that creates the shared SpImp and stores the application context before any screen
 * starts; it also holds the latest location in static fields.
 */
package galtavex.qianshi.com.gongxiangtaogong;

import android.app.Application;
import android.content.Context;

import galtavex.qianshi.com.gongxiangtaogong.sp.SpImp;

public class AppApplication extends Application {
    public static SpImp spImp;
    public static Context mContext;
    // 最近一次定位
    public static double lat, lon;
    public static String province, city, district;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        spImp = new SpImp(this);
    }
}
