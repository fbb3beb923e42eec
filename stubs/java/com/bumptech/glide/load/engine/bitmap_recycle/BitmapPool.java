// Stand-in for Glide (com.bumptech.glide): hands bitmaps to transformations. The stand-in does not
// pool; get always allocates a new bitmap.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface BitmapPool {
    Bitmap get(int width, int height, Bitmap.Config config);
}
