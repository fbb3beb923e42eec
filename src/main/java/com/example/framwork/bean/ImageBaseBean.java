/*
 * Base for preview-library image items. Subclasses supply imageUrl(), which serves as the image
 * URL and also as the video URL when MediaFile reports a video file type. Bounds stay null until
 * setmBounds is called.
 */
package com.example.framwork.bean;

import android.graphics.Rect;

import com.example.framwork.utils.MediaFile;
import com.previewlibrary.enitity.IThumbViewInfo;

public abstract class ImageBaseBean implements IThumbViewInfo {

    public void setmBounds(Rect bounds) {
        this.mBounds = bounds;
    }

    private Rect mBounds;

    public boolean isVideo(){
        return MediaFile.isVideoFileType(imageUrl());
    }

    public abstract String imageUrl();

    @Override
    public String getUrl() {
        return imageUrl();
    }

    @Override
    public String getVideoUrl() {
        return MediaFile.isVideoFileType(imageUrl()) ? imageUrl():"";
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }
}
