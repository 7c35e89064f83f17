package com.amap.api.maps;

// Stand-in for the AMap SDK (a map renderer and location device, not rebuilt): the map's control settings.

public class UiSettings {
    private boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
