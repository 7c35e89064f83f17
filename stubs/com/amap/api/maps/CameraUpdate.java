package com.amap.api.maps;

// Stand-in for the AMap SDK (a map renderer and location device, not rebuilt): a camera move.

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
