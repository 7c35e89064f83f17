package com.youth.banner.loader;

// Stand-in for the banner library's image loader: fills one page's ImageView from a path.

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
