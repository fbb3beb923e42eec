// Stand-in for Glide (com.bumptech.glide): a GIF loaded with asGif(). The stand-in shows the GIF's
// first frame (BitmapFactory decodes it) and does not animate.
package com.bumptech.glide.load.resource.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable {
    public GifDrawable(Resources res, Bitmap firstFrame) {
        super(res, firstFrame);
    }
}
