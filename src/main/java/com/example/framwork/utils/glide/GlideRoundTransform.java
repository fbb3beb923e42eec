/*
 * Glide transformation that paints the source bitmap through a shader into a pooled bitmap of the
 * same size, clipped to a rounded rectangle so the corners are left undrawn.
 */
package com.example.framwork.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide圆角变换：把图片的四个角裁成圆角，半径以dp给出。
 */
public class GlideRoundTransform extends BitmapTransformation {
  private final float radius;

  public GlideRoundTransform(int dp) {
    // Converted with the system display density, so 8 dp on a density-3.0 screen gives a 24 px
    // radius.
    this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    // The result has the source's size; outWidth and outHeight are not used.
    Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // CLAMP repeats edge pixels, but the rectangle matches the bitmap exactly, so nothing outside
    // it is drawn.
    paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
    return result;
  }
}
