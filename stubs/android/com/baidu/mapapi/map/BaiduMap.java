// Stand-in for the Baidu map SDK's map controller (com.baidu.mapapi.map): keeps the status, draws no tiles.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    private final MapView view;
    private float maxZoom = 21;
    private float minZoom = 3;
    private LatLng target;
    private float zoom = 12;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        apply(null, zoom);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.status != null) {
            apply(update.status.target, update.status.zoom);
        } else {
            apply(update.target, zoom);
        }
    }

    /**
     * Jumps at once in this stub; Baidu's map animates to the new status.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom);
    }

    private void apply(LatLng newTarget, float newZoom) {
        if (newTarget != null) {
            target = newTarget;
        }
        if (!Float.isNaN(newZoom)) {
            zoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
        }
        view.showStatus(target, zoom);
    }
}
