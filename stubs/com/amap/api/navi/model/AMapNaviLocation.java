package com.amap.api.navi.model;

// Stand-in for the AMap SDK (a map renderer and location device, not rebuilt): a position during
// navigation.

public class AMapNaviLocation {
}
