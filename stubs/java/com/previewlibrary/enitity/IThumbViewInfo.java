// Stand-in for the preview library (com.previewlibrary): one item the preview shows.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    /** The video address, or "" / null for a picture. */
    String getVideoUrl();

    Rect getBounds();
}
