// Stand-in for Glide (com.bumptech.glide): one request. Local images (paths, file://, content://,
// android.resource://, resource ids, bitmaps) are decoded at once on the calling thread; http(s)
// images are downloaded with HttpURLConnection on a background thread and set on the main thread.
// An image that is not a bitmap is read as a video and shows a frame (MediaMetadataRetriever).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<T> extends BaseRequestOptions<RequestBuilder<T>> {
    private static final ExecutorService NETWORK = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "glide-source");
        thread.setDaemon(true);
        return thread;
    });

    private final RequestManager manager;
    private final Class<T> type;
    private Object model;
    private RequestListener<T> listener;

    RequestBuilder(RequestManager manager, Class<T> type) {
        this.manager = manager;
        this.type = type;
        apply(manager.defaultOptions);
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Glide's into(ImageView) asserts that it runs on the main thread and throws otherwise; this
     * stub has no such check and starts the request from whatever thread calls it.
     */
    public Target<T> into(ImageView view) {
        return into(new ImageViewTarget<T>(view));
    }

    public <Y extends Target<T>> Y into(Y target) {
        Context context = manager.context.get();
        if (context == null) {
            return target;
        }
        Object key = target instanceof ImageViewTarget ? ((ImageViewTarget<?>) target).getView() : target;
        Job job = new Job(context, key, target);
        job.start();
        return target;
    }

    /** A running request; a newer request into the same target cancels it. */
    final class Job {
        private final Context context;
        private final Object key;
        private final Target<T> target;
        private boolean cancelled;

        Job(Context context, Object key, Target<T> target) {
            this.context = context;
            this.key = key;
            this.target = target;
        }

        void cancel() {
            cancelled = true;
            finished();
        }

        private void finished() {
            manager.running.remove(this);
            if (Glide.LOADING.get(key) == this) {
                Glide.LOADING.remove(key);
            }
        }

        void start() {
            RequestBuilder<?>.Job previous = Glide.LOADING.put(key, this);
            if (previous != null) {
                previous.cancel();
            }
            manager.running.add(this);
            target.onLoadStarted(drawable(placeholderId, placeholderDrawable));
            int[] size = targetSize();
            String url = remoteUrl(model);
            if (url == null) {
                Object result = null;
                Exception error = null;
                try {
                    result = decodeLocal(context, model, size);
                } catch (Exception e) {
                    error = e;
                }
                deliver(result, error, DataSource.LOCAL);
                return;
            }
            // The cache key is only the URL, so a bitmap downsampled for the first target's size
            // is reused for every later target of that URL. Glide's memory cache key also includes
            // the requested width, height and transformations.
            Bitmap cached = manager.glide.memoryCache.get(url);
            if (cached != null) {
                deliver(cached, null, DataSource.MEMORY_CACHE);
                return;
            }
            Context app = context.getApplicationContext();
            NETWORK.execute(() -> {
                Bitmap result = null;
                Exception error = null;
                try {
                    result = download(app, url, size);
                    manager.glide.memoryCache.put(url, result);
                } catch (Exception e) {
                    error = e;
                }
                Bitmap finalResult = result;
                Exception finalError = error;
                new Handler(Looper.getMainLooper()).post(() -> deliver(finalResult, finalError, DataSource.REMOTE));
            });
        }

        /**
         * Glide waits for an unmeasured ImageView to be laid out before loading at its size. Here,
         * a view with no width or height yet falls back at once to the full display size.
         */
        private int[] targetSize() {
            if (key instanceof ImageView && ((ImageView) key).getWidth() > 0 && ((ImageView) key).getHeight() > 0) {
                return new int[]{((ImageView) key).getWidth(), ((ImageView) key).getHeight()};
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return new int[]{metrics.widthPixels, metrics.heightPixels};
        }

        private void deliver(Object result, Exception error, DataSource source) {
            if (cancelled) {
                return;
            }
            finished();
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            T resource = null;
            if (result != null) {
                try {
                    resource = convert(result);
                } catch (RuntimeException e) {
                    error = e;
                }
            }
            if (resource == null) {
                GlideException e = new GlideException("Failed to load resource: " + model, error);
                if (listener == null || !listener.onLoadFailed(e, model, target, true)) {
                    Drawable shown = drawable(errorId, errorDrawable);
                    target.onLoadFailed(shown != null ? shown : drawable(placeholderId, placeholderDrawable));
                }
                return;
            }
            if (listener == null || !listener.onResourceReady(resource, model, target, source, true)) {
                target.onResourceReady(resource);
            }
        }

        private T convert(Object result) {
            Bitmap bitmap = result instanceof Bitmap ? (Bitmap) result : null;
            if (bitmap == null && (transformation != null || type != Drawable.class)) {
                bitmap = toBitmap((Drawable) result);
            }
            if (transformation != null) {
                int[] size = key instanceof ImageView && ((ImageView) key).getWidth() > 0
                        ? new int[]{((ImageView) key).getWidth(), ((ImageView) key).getHeight()}
                        : new int[]{bitmap.getWidth(), bitmap.getHeight()};
                bitmap = transformation.transform(context, bitmap, size[0], size[1]);
            }
            if (type == Bitmap.class) {
                return type.cast(bitmap);
            }
            // Any decoded image is wrapped as a single-frame GifDrawable. Glide's asGif decodes
            // only GIF data and fails the load for other image types.
            if (type == GifDrawable.class) {
                return type.cast(new GifDrawable(context.getResources(), bitmap));
            }
            return type.cast(bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : result);
        }

        private Drawable drawable(int id, Drawable drawable) {
            return id != 0 ? context.getDrawable(id) : drawable;
        }
    }

    private static String remoteUrl(Object model) {
        String text = model instanceof String || model instanceof Uri ? model.toString() : null;
        return text != null && (text.regionMatches(true, 0, "http://", 0, 7)
                || text.regionMatches(true, 0, "https://", 0, 8)) ? text : null;
    }

    private Object decodeLocal(Context context, Object model, int[] size) throws IOException {
        if (model instanceof Bitmap || model instanceof Drawable) {
            return model;
        }
        if (model instanceof Integer) {
            return context.getDrawable((Integer) model);
        }
        Uri uri = null;
        if (model instanceof Uri) {
            uri = (Uri) model;
        } else if (model instanceof File) {
            uri = Uri.fromFile((File) model);
        } else if (model instanceof String && !((String) model).isEmpty()) {
            String text = (String) model;
            uri = text.contains("://") ? Uri.parse(text) : Uri.fromFile(new File(text));
        }
        if (uri == null) {
            throw new FileNotFoundException("No image for model " + model);
        }
        Bitmap bitmap;
        if ("file".equals(uri.getScheme())) {
            String path = uri.getPath();
            bitmap = decodeSampled(() -> new FileInputStream(path), size);
        } else {
            Uri source = uri;
            bitmap = decodeSampled(() -> {
                InputStream in = context.getContentResolver().openInputStream(source);
                if (in == null) {
                    throw new FileNotFoundException(source.toString());
                }
                return in;
            }, size);
        }
        if (bitmap == null) {
            bitmap = videoFrame(context, uri, frame);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + model);
        }
        return bitmap;
    }

    private Bitmap download(Context context, String url, int[] size) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            String contentType = connection.getContentType();
            Bitmap bitmap = null;
            if (contentType == null || !contentType.startsWith("video/")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                byte[] data = out.toByteArray();
                bitmap = decodeSampled(() -> new ByteArrayInputStream(data), size);
            }
            if (bitmap == null) {
                bitmap = videoFrame(context, Uri.parse(url), frame);
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode " + url);
            }
            return bitmap;
        } finally {
            connection.disconnect();
        }
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    /** Decodes at the largest power-of-two reduction that still covers size; null when not an image. */
    private static Bitmap decodeSampled(Source source, int[] size) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = source.open()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= size[0]
                && options.outHeight / (options.inSampleSize * 2) >= size[1]) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = source.open()) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static Bitmap videoFrame(Context context, Uri uri, long frame) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String scheme = uri.getScheme();
            if ("file".equals(scheme)) {
                retriever.setDataSource(uri.getPath());
            } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                retriever.setDataSource(uri.toString(), new HashMap<>());
            } else {
                retriever.setDataSource(context, uri);
            }
            return frame >= 0 ? retriever.getFrameAtTime(frame) : retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
