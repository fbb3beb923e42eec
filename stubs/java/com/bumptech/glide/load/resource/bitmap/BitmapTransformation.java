// Stand-in for Glide (com.bumptech.glide): base of bitmap transformations.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    private static final BitmapPool POOL = (width, height, config) ->
            Bitmap.createBitmap(width, height, config != null ? config : Bitmap.Config.ARGB_8888);

    @Override
    public final Bitmap transform(Context context, Bitmap resource, int outWidth, int outHeight) {
        // Glide's version throws on invalid outWidth or outHeight; this has no check.
        return transform(POOL, resource, outWidth, outHeight);
    }

    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
