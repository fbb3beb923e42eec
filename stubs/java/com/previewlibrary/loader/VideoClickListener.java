// Stand-in for the preview library (com.previewlibrary): a tap on a video item.
package com.previewlibrary.loader;

public interface VideoClickListener {
    void onPlayerVideo(String url);
}
