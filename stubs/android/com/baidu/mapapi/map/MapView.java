// Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map); no map tiles are drawn, only the centre and zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final TextView label;
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE4));
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.GRAY);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Ignored here, since this stub has no zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * Empty here; Baidu's MapView needs these calls to resume, pause and free its rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void showStatus(LatLng target, float zoom) {
        label.setText(target == null ? "" : target.latitude + ", " + target.longitude + "  (" + zoom + ")");
    }
}
