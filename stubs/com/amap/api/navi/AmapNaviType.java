package com.amap.api.navi;

// Stand-in for the AMap SDK (a map renderer and location device, not rebuilt): the kind of route.

public enum AmapNaviType { DRIVER, WALK, RIDE }
