// Stand-in for Glide (com.bumptech.glide): starts requests for one Activity, Fragment or Context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RequestManager {
    final Glide glide;
    final WeakReference<Context> context;
    final List<RequestBuilder<?>.Job> running = new ArrayList<>();
    RequestOptions defaultOptions = new RequestOptions();

    RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = new WeakReference<>(context);
    }

    /** Options every later request of this manager starts from. */
    public RequestManager setDefaultRequestOptions(RequestOptions options) {
        defaultOptions = options;
        return this;
    }

    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(this, Drawable.class);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(this, Bitmap.class);
    }

    public RequestBuilder<GifDrawable> asGif() {
        return new RequestBuilder<>(this, GifDrawable.class);
    }

    /** model: a path, a file:// content:// android.resource:// or http(s) address, a Uri, File, resource id or Bitmap. */
    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    /** Cancels this manager's requests that are still loading; their results are dropped. */
    public void onStop() {
        for (RequestBuilder<?>.Job job : new ArrayList<>(running)) {
            job.cancel();
        }
    }
}
