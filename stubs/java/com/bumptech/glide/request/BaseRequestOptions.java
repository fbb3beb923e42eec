// Stand-in for Glide (com.bumptech.glide): the options shared by RequestOptions and RequestBuilder.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    protected int placeholderId;
    protected Drawable placeholderDrawable;
    protected int errorId;
    protected Drawable errorDrawable;
    protected Transformation<Bitmap> transformation;
    /** Video frame time in microseconds; -1 lets Android pick a representative frame. */
    protected long frame = -1;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholderDrawable = null;
        return self();
    }

    public T placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        placeholderId = 0;
        return self();
    }

    public T error(int resourceId) {
        errorId = resourceId;
        errorDrawable = null;
        return self();
    }

    public T error(Drawable drawable) {
        errorDrawable = drawable;
        errorId = 0;
        return self();
    }

    public T transform(Transformation<Bitmap> transformation) {
        this.transformation = transformation;
        return self();
    }

    public T frame(long frameTimeMicros) {
        frame = frameTimeMicros;
        return self();
    }

    /** Accepted; the stand-in has no disk cache (see DiskCacheStrategy). */
    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        return self();
    }

    /** The stand-in never animates, so there is nothing to turn off. */
    public T dontAnimate() {
        return self();
    }

    /** Copies the options that o sets over these. */
    public T apply(BaseRequestOptions<?> o) {
        if (o.placeholderId != 0 || o.placeholderDrawable != null) {
            placeholderId = o.placeholderId;
            placeholderDrawable = o.placeholderDrawable;
        }
        if (o.errorId != 0 || o.errorDrawable != null) {
            errorId = o.errorId;
            errorDrawable = o.errorDrawable;
        }
        if (o.transformation != null) {
            transformation = o.transformation;
        }
        if (o.frame >= 0) {
            frame = o.frame;
        }
        return self();
    }
}
