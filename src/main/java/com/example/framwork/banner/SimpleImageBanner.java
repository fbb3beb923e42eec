/*
 * Banner whose pages are image views that the base banner builds on demand. For each position,
 * onCreateItemView makes a full-size, centre-cropped ImageView, and Glide loads that position's
 * imgUrl from the base class's data list into it. setErrorResourceId and isRound only affect pages
 * built after the call, so they must be called before the pages are created.
 */
package com.example.framwork.banner;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * Image banner: one page per BannerItem, its imgUrl loaded through Glide.
 */
public class SimpleImageBanner extends BaseBanner<BannerItem, SimpleImageBanner> {
    /**
     * Shown while a page loads and when it fails; 0 means none.
     */
    private int errorResourceId;
    /**
     * Rounded pages have their corners clipped.
     */
    private boolean round;

    public SimpleImageBanner(Context context) {
        super(context);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setErrorResourceId(int errorResourceId) {
        this.errorResourceId = errorResourceId;
    }

    public void isRound(boolean round) {
        this.round = round;
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (round) {
            // The corner radius is a fixed 8 dp turned into pixels; at density 3.0 that is 24 px.
            final float radius = 8 * mContext.getResources().getDisplayMetrics().density;
            imageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is taken from the view's current size each time it is asked for,
                    // so the rounded corners follow the page after layout.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            // Without this the outline only shapes the shadow, and the image itself is not
            // clipped.
            imageView.setClipToOutline(true);
        }
        Glide.with(mContext)
                .load(mDatas.get(position).getImgUrl())
                .placeholder(errorResourceId)
                .error(errorResourceId)
                .into(imageView);
        return imageView;
    }
}
