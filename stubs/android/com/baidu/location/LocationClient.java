// Stand-in for the Baidu location SDK's client (com.baidu.location): reports Android's last known location.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Delivers at most one fix, the newest last-known location from any enabled provider, and
     * never repeats; Baidu's client locates afresh and can repeat on the scan span.
     */
    public void start() {
        started = true;
        final Location last = lastKnown();
        if (last == null) {
            return;
        }
        final boolean needAddress = option.needAddress;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation fix = toBDLocation(last, needAddress);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started) {
                            return;
                        }
                        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                            l.onReceiveLocation(fix);
                        }
                    }
                });
            }
        }).start();
    }

    public void stop() {
        started = false;
    }

    private Location lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException e) {
                // 没有定位权限：跳过该来源
            }
        }
        return best;
    }

    private BDLocation toBDLocation(Location l, boolean needAddress) {
        String province = null, city = null, district = null;
        if (needAddress && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(l.getLatitude(), l.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    province = a.getAdminArea();
                    city = a.getLocality();
                    district = a.getSubLocality();
                }
            } catch (Exception e) {
                // 无法解析地址：只报告坐标
            }
        }
        // Coordinates stay Android's WGS-84 values whatever coorType says; Baidu's client returns
        // them in the requested coordinate system.
        return new BDLocation(l.getLatitude(), l.getLongitude(), province, city, district);
    }
}
