// Stand-in for the AMap map SDK's BitmapDescriptor (closed SDK): a marker icon image.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Made by {@link BitmapDescriptorFactory}.
 */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Frees the bitmap; the descriptor must not be used afterwards.
     */
    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
