package com.amap.api.navi;

// Stand-in for the AMap SDK (a map renderer and location device, not rebuilt): the route page is not
// rebuilt; the last route request is kept where a run can read it.

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private AmapNaviParams lastRequest;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastRequest = params;
    }

    public AmapNaviParams getLastRequest() {
        return lastRequest;
    }
}
