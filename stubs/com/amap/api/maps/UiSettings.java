package com.amap.api.maps;

// Stand-in for the AMap SDK (a map renderer and location device, not rebuilt): the map's control settings.

public class UiSettings {
    /** The plain map view has no zoom controls to show or hide. */
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
