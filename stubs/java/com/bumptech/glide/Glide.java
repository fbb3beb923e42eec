// Stand-in for Glide (com.bumptech.glide): entry point. One RequestManager per Activity, Fragment or
// Context, and a memory cache of downloaded images.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

public class Glide {
    private static Glide glide;
    private static final Map<Object, RequestManager> MANAGERS = new WeakHashMap<>();
    /** The request now loading into each target (an ImageView or a Target), so a new one replaces it. */
    static final Map<Object, RequestBuilder<?>.Job> LOADING = new WeakHashMap<>();

    final Context appContext;
    final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private Glide(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized Glide get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (glide == null || glide.appContext != app) {
            glide = new Glide(app);
        }
        return glide;
    }

    /** Drops the downloaded images kept in memory. */
    public void clearMemory() {
        memoryCache.evictAll();
    }

    public static RequestManager with(Context context) {
        return manager(context, context);
    }

    public static RequestManager with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
        }
        return manager(fragment, activity);
    }

    private static synchronized RequestManager manager(Object host, Context context) {
        RequestManager manager = MANAGERS.get(host);
        if (manager == null || manager.glide != get(context)) {
            manager = new RequestManager(get(context), context);
            MANAGERS.put(host, manager);
        }
        return manager;
    }
}
