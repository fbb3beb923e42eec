// Stand-in for Banner (com.youth.banner): callback for a click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener<T> {
    void OnBannerClick(T data, int position);
}
