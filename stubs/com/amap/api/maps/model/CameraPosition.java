package com.amap.api.maps.model;

// Stand-in for the AMap SDK (a map renderer and location device, not rebuilt): where the camera looks.

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
