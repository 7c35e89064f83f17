/*
 * Carries a bitmap together with a flag telling the receiver whether it still needs compressing;
 * both fields are plain get/set pairs with no checks.
 */
package com.my.chengjiabang.model;

import android.graphics.Bitmap;

public class BitmapResult {

    private Bitmap bitmap;
    private boolean needCompress;

    public boolean isNeedCompress() {
        return needCompress;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

}
