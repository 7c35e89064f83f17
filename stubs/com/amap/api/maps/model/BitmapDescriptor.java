package com.amap.api.maps.model;

// Stand-in for the AMap SDK (a map renderer and location device, not rebuilt): a marker's icon.

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;
    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
