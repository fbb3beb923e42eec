package com.example.framwork.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.framwork.R;

/**
 * 图片加载统一入口（Glide）。加载中和失败时显示默认图。
 */
public class ImageLoaderUtils {

  /** Loads with the ImageView's own context. */
  public static void display(ImageView imageView, String url) {
    display(imageView.getContext(), imageView, url);
  }

  public static void display(Context context, ImageView imageView, String url) {
    display(context, imageView, url, R.mipmap.ic_default_wide);
  }

  /** defaultRes is shown while loading and when the load fails. */
  public static void display(Context context, ImageView imageView, String url, int defaultRes) {
    Glide.with(context)
        .load(url)
        .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes))
        .into(imageView);
  }

  /** Avatars: no fade, the default image while loading and on failure. */
  public static void displayHeader(Context context, ImageView imageView, String url) {
    Glide.with(context)
        .load(url)
        .apply(new RequestOptions().placeholder(R.mipmap.ic_default_wide).error(R.mipmap.ic_default_wide).dontAnimate())
        .into(imageView);
  }
}
