// Stand-in for Tencent's SuperPlayer (com.tencent.liteav.demo.superplayer.SuperPlayerView): a
// FrameLayout that plays a URL through Android's VideoView and keeps the player state (url,
// playing, full screen). switchFullScreen is what the player's full-screen button does: it turns
// the host activity to landscape (or back) and tells the callback.
package com.tencent.liteav.demo.superplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class SuperPlayerView extends FrameLayout {
    private final VideoView videoView;
    private OnSuperPlayerViewCallback callback;
    private String playUrl;
    private boolean playing;
    private boolean fullScreen;

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Playback here goes through Android's VideoView, whereas Tencent's SuperPlayerView plays
        // through its own TXVodPlayer engine, so playback behaviour follows VideoView.
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void play(String url) {
        playUrl = url;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        playing = true;
    }

    public void onPause() {
        if (playing) {
            videoView.pause();
            playing = false;
        }
    }

    public void onResume() {
        if (playUrl != null && !playing) {
            videoView.start();
            playing = true;
        }
    }

    public void resetPlayer() {
        videoView.stopPlayback();
        playing = false;
        playUrl = null;
        fullScreen = false;
    }

    /** The full-screen button: enter (true) or leave (false) full-screen play. */
    public void switchFullScreen(boolean full) {
        if (full == fullScreen) {
            return;
        }
        fullScreen = full;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(full
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (callback != null) {
            if (full) {
                callback.onStartFullScreenPlay();
            } else {
                callback.onStopFullScreenPlay();
            }
        }
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }
}
