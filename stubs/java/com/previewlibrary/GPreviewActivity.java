// Stand-in for the preview library (com.previewlibrary): the full-screen preview. One page at a time,
// each page a fragment whose ImageView the registered IZoomMediaLoader fills; a horizontal swipe pages,
// an "n/total" (or dots) indicator sits on top, a tap closes the preview (single fling) or plays a video.
package com.previewlibrary;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.previewlibrary.loader.VideoClickListener;

import java.util.ArrayList;

/**
 * The stub builds each page by hand and never reads getBounds(). It has no pinch zoom, no sliding
 * between pages and no enter or exit animation from the thumbnail's bounds, all of which the
 * library's preview has.
 */
public class GPreviewActivity extends FragmentActivity {
    static final String KEY_DATA = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_SINGLE_FLING = "isSingleFling";
    static final String KEY_FULLSCREEN = "isFullscreen";
    static final String KEY_TYPE = "type";
    static VideoClickListener videoClickListener;

    private ArrayList<IThumbViewInfo> items;
    private int containerId;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        items = intent.getParcelableArrayListExtra(KEY_DATA);
        if (items == null || items.isEmpty()) {
            finish();
            return;
        }
        if (intent.getBooleanExtra(KEY_FULLSCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        FrameLayout container = new FrameLayout(this);
        container.setId(containerId = View.generateViewId());
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (int) (40 * getResources().getDisplayMetrics().density);
        root.addView(indicator, params);
        setContentView(root);
        showPage(Math.max(0, Math.min(intent.getIntExtra(KEY_POSITION, 0), items.size() - 1)));
    }

    /** Shows item index (ignored when out of range) and updates the indicator. */
    void showPage(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        // Each page change swaps in a new fragment with no animation, so the picture reloads
        // through the loader every time. The library's pager keeps neighbouring pages loaded and
        // slides between them.
        getSupportFragmentManager().beginTransaction().replace(containerId, PhotoFragment.of(index)).commit();
        if (getIntent().getSerializableExtra(KEY_TYPE) == GPreviewBuilder.IndicatorType.Dot) {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                dots.append(i == index ? '●' : '○');
            }
            indicator.setText(dots);
        } else {
            indicator.setText((index + 1) + "/" + items.size());
        }
        indicator.setVisibility(items.size() > 1 ? View.VISIBLE : View.GONE);
    }

    void onTap(int index) {
        String video = items.get(index).getVideoUrl();
        if (!TextUtils.isEmpty(video)) {
            if (videoClickListener != null) {
                videoClickListener.onPlayerVideo(video);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(video), "video/*"));
            }
        } else if (getIntent().getBooleanExtra(KEY_SINGLE_FLING, false)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (items != null && !items.isEmpty()) {
            ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
        }
        super.onDestroy();
    }

    /** One page: the item's picture (or a video's frame with a play mark) and a spinner while it loads. */
    public static class PhotoFragment extends Fragment {
        private static final String KEY_INDEX = "index";
        private ImageView imageView;
        private View mark;

        static PhotoFragment of(int index) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putInt(KEY_INDEX, index);
            fragment.setArguments(args);
            return fragment;
        }

        private int index() {
            return getArguments().getInt(KEY_INDEX);
        }

        private IThumbViewInfo item() {
            return ((GPreviewActivity) getActivity()).items.get(index());
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            GPreviewActivity activity = (GPreviewActivity) getActivity();
            FrameLayout page = new FrameLayout(activity);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> activity.onTap(index()));
            GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return imageView.performClick();
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                        return false;
                    }
                    activity.showPage(index() + (velocityX < 0 ? 1 : -1));
                    return true;
                }
            });
            imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
            page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (TextUtils.isEmpty(item().getVideoUrl())) {
                mark = new ProgressBar(activity);
            } else {
                TextView play = new TextView(activity);
                play.setText("▶");
                play.setTextColor(Color.WHITE);
                play.setTextSize(48);
                mark = play;
            }
            page.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return page;
        }

        @Override
        public void onStart() {
            super.onStart();
            MySimpleTarget target = new MySimpleTarget() {
                @Override
                public void onResourceReady() {
                    if (mark instanceof ProgressBar) {
                        mark.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    onResourceReady();
                    if (errorDrawable != null) {
                        imageView.setImageDrawable(errorDrawable);
                    }
                }
            };
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            String video = item().getVideoUrl();
            String url = item().getUrl();
            if (!TextUtils.isEmpty(video)) {
                loader.displayVideo(this, video, imageView, target);
            } else if (url != null && url.toLowerCase().split("\\?")[0].endsWith(".gif")) {
                loader.displayGifImage(this, url, imageView, target);
            } else {
                loader.displayImage(this, url, imageView, target);
            }
        }

        @Override
        public void onStop() {
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
            super.onStop();
        }
    }
}
