package com.amap.api.location;

// Stand-in for the AMap SDK (a map renderer and location device, not rebuilt): receives locations.

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
