/*
 * Supplies the preview library's IZoomMediaLoader with Glide loads tied to the calling Fragment's
 * lifecycle. Image and GIF loads report success or failure back to MySimpleTarget through a
 * RequestListener. Glide still draws the result, or the shared error placeholder, into the
 * ImageView. Video paths load as a single rounded still frame, and onStop and clearMemory pass
 * lifecycle and memory events on to Glide.
 */
package com.example.framwork.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.example.framwork.R;
import com.example.framwork.utils.glide.GlideRoundTransform;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * Function:加载大图视频等Glide加载封装，防止给自己库的依赖
 */
public class BigImageLoader implements IZoomMediaLoader {

  @Override
  public void displayImage(@NonNull Fragment context,
                           @NonNull String path,
                           ImageView imageView, final MySimpleTarget simpleTarget) {
    // asBitmap decodes the source as one static bitmap; animated images have their own path in
    // displayGifImage.
    Glide.with(context)
        .asBitmap()
        .load(path)
        .error(R.mipmap.ic_default_wide)
        .listener(new RequestListener<Bitmap>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            // The GlideException is dropped, and the preview library receives null as the failure
            // detail.
            simpleTarget.onLoadFailed(null);
            // Returning false lets Glide go on to the target, so the error placeholder is still
            // set on imageView; returning true would leave the view untouched.
            return false;
          }

          @Override
          public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            simpleTarget.onResourceReady();
            return false;
          }
        })
        .into(imageView);



  }


  @Override
  public void displayVideo(@NonNull Fragment context,
                           @NonNull String path,
                           ImageView imageView, MySimpleTarget simpleTarget) {
    // No listener is attached here, so simpleTarget gets no success or failure notice for video
    // paths.
    Glide.with(context)
        .setDefaultRequestOptions(new RequestOptions()
            .bitmapTransform(new
                GlideRoundTransform(20))
            .frame(100000)
            .error(R.mipmap.ic_default_wide))
        .load(path)
        .error(R.mipmap.ic_default_wide)
        .into(imageView);
  }

  @Override
  public void displayGifImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, MySimpleTarget simpleTarget) {
    Glide.with(context)
        .asGif()
        .load(path)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .error(R.mipmap.ic_default_wide)
        .dontAnimate()
        .listener(new RequestListener<GifDrawable>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
            simpleTarget.onLoadFailed(null);
            return false;
          }

          @Override
          public boolean onResourceReady(GifDrawable drawable, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
            simpleTarget.onResourceReady();
            return false;
          }
        })
        .into(imageView);
  }

  @Override
  public void onStop(@NonNull Fragment context) {
    // Forwards the stop event to this fragment's request manager, which pauses its requests.
    Glide.with(context).onStop();
  }

  @Override
  public void clearMemory(@NonNull Context c) {
    // Glide requires clearMemory to be called on the main thread.
    Glide.get(c).clearMemory();
  }
}
