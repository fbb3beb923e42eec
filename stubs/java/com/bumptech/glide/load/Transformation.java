// Stand-in for Glide (com.bumptech.glide): changes a decoded resource before it is shown.
package com.bumptech.glide.load;

import android.content.Context;

public interface Transformation<T> {
    /** outWidth/outHeight: the target's size, or the resource's own size when the target has none. */
    T transform(Context context, T resource, int outWidth, int outHeight);
}
