package com.amap.api.location;

// Stand-in for the AMap SDK (a map renderer and location device, not rebuilt): a located position;
// error code 0 means a fix.

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;

    public AMapLocation(Location location, int errorCode) {
        super(location);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
