// Stand-in for Banner (com.youth.banner): holds the ImageView of one image page.
package com.youth.banner.holder;

import android.view.View;
import android.widget.ImageView;

public class BannerImageHolder {
    public final View itemView;
    public ImageView imageView;

    public BannerImageHolder(View view) {
        this.itemView = view;
        this.imageView = (ImageView) view;
    }
}
