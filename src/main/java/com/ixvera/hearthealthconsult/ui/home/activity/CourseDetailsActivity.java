/*
 * Shows one course looked up by id: getIntentData stores the id, initViewsAndEvents asks
 * HomePresenter for the details, and the presenter's getCourseDetails callback fills the titles
 * and picks a layout from upload_type. Type 1 renders course_content in the WebView, type 3 shows
 * the audio bar and prepares Tencent TRTC music playback, and any other type shows only the
 * introduction. The play button, the progress observer and the pause and destroy hooks share the
 * playback state in isPlay, playPosition and totalPosition. Every music call passes the course id
 * parsed with Integer.parseInt as the music id, so mId must be numeric once audio is set up, or a
 * NumberFormatException is thrown.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.BaseActivity;
import com.ixvera.hearthealthconsult.ui.home.bean.CourseDetailsBean;
import com.ixvera.hearthealthconsult.ui.home.presenter.HomePresenter;
import com.example.framwork.utils.DateUtil;
import com.example.framwork.utils.LogPlus;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.trtc.TRTCCloud;

public class CourseDetailsActivity extends BaseActivity implements HomePresenter.IMerchantListView, LifecycleOwner {

    @BindView(R.id.left_back_iv)
    ImageView leftBackIv;
    @BindView(R.id.tv_back_text)
    TextView tvBackText;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.title_bg_rl)
    RelativeLayout titleBgRl;
    @BindView(R.id.parter_webview)
    WebView webView;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;

    /**
     * Course id from the intent extra "id"; sent to the presenter and, parsed as an int, used as
     * the TRTC music id for start, resume, pause, stop and the observer.
     */
    private String mId = "";
    /**
     * Set only when the course content starts with "http"; onPageFinished compares the loaded page
     * with it to clear back history on that page.
     */
    private String mUrl = "";
    /**
     * Built once in initWebView and attached to the WebView in initWeb.
     */
    private WebViewClient client;
    private HomePresenter mPresenter;
    private CourseDetailsBean mCourseDetailsBean;
    //音频播放
    @BindView(R.id.tv_content_into)
    TextView tvContentInto;
    @BindView(R.id.cv_bottom)
    LinearLayout cvBottom;
    @BindView(R.id.iv_musice_puse)
    ImageView iv_musice_puse;
    @BindView(R.id.tv_current_progress)
    TextView tvCurrentProgress;
    @BindView(R.id.progress_bar)
    SeekBar progressBar;
    @BindView(R.id.tv_playback_progress_total)
    TextView tvPlaybackProgressTotal;

    /**
     * True while playback has been requested; toggled by the play button and forced back to false
     * in onPause.
     */
    private boolean isPlay = false;
    /**
     * 音乐设置后的音量
     */
    public static int musicVolume = 50;
    /**
     * Fetched on the first initMusic call and reused by later calls.
     */
    private TRTCCloud mTrtcCloud;
    private String musicUrl;
    private TXAudioEffectManager mEffectManager;
    /**
     * Track length in milliseconds, written only by onPlayProgress and used as the progress bar
     * maximum.
     */
    private long totalPosition;
    /**
     * Current position in milliseconds from onPlayProgress; above zero it means a track was
     * already started, so the button resumes instead of starting again.
     */
    private long playPosition;


    /**
     * 接收数据
     *
     * @param intent
     */
    @Override
    protected void getIntentData(Intent intent) {
        mId = sentencedEmpty(intent.getStringExtra("id"));
    }

    /**
     * The presenter must exist before courseDetails is called; WebView settings and click
     * listeners are set here, while content only arrives through getCourseDetails.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitles("课程详情");
        mPresenter = new HomePresenter(this, this);
        mPresenter.courseDetails(mId);
        initWebView();
        initClick();
    }

    private void initClick() {

        //音频的暂停播放
        iv_musice_puse.setOnClickListener(view -> {
            // Only audio courses set up the music manager; elsewhere the tap does nothing.
            if (mEffectManager == null) {
                return;
            }

            // Example: the first tap with playPosition 0 sets isPlay to true, shows the playback
            // icon and starts musicUrl; the next tap pauses; a later tap, once progress callbacks
            // have made playPosition positive, resumes instead of restarting.
            isPlay = !isPlay;
            iv_musice_puse.setImageResource(isPlay ? R.mipmap.icon_audio_playback : R.mipmap.icon_audio_pause);
            if (isPlay) {
                if (playPosition > 0) {
                    mEffectManager.resumePlayMusic(Integer.parseInt(mId));
                } else {
                    TXAudioEffectManager.AudioMusicParam bgmParam = new TXAudioEffectManager.AudioMusicParam(Integer.parseInt(mId), musicUrl);
                    bgmParam.publish = true;
                    mEffectManager.startPlayMusic(bgmParam);

                }
            } else {
                mEffectManager.pausePlayMusic(Integer.parseInt(mId));
            }
        });

        //设置进度条不可以拖动
        progressBar.setEnabled(false);
    }


    /**
     * 初始化WEB
     */
    private void initWebView() {
        // The client is created only if none exists, so a repeated call keeps the same instance.
        if (null == client) {
            client = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Below Android O the link is loaded into this same view and true is returned;
                    // from O on, returning false lets the WebView load it itself, so in both cases
                    // navigation stays inside this view.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    String urls = view.getUrl();
                    // When the finished page is the course URL stored in mUrl, back history is
                    // cleared so that page is the first entry.
                    if (TextUtils.equals(mUrl, urls)) {
                        view.clearHistory();
                    }
                }
            };
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        // The two file-URL access settings exist only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSavePassword(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode can only be set from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Images load automatically from KitKat on and are turned off below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
    }

    @Override
    public void getCourseDetails(CourseDetailsBean mCourseDetailsBean) {
        LogPlus.e(mCourseDetailsBean);
        // A null result is ignored, so the views keep their layout defaults.
        if (mCourseDetailsBean != null) {
            this.mCourseDetailsBean = mCourseDetailsBean;
            tvTitle2.setText(sentencedEmpty(mCourseDetailsBean.getCourse_title()));
            tvTitle1.setText(sentencedEmpty(mCourseDetailsBean.getCourse_title()));
            switch (mCourseDetailsBean.getUpload_type()) {
                // Text course: content that starts with "http" is loaded as a page, any other
                // content is rendered as HTML; the audio bar is hidden.
                case 1:  //文本
                    initWeb(sentencedEmpty(mCourseDetailsBean.getCourse_content()).trim());
                    cvBottom.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    break;
                case 3:   //音频
                    webView.setVisibility(View.VISIBLE);
                    cvBottom.setVisibility(View.VISIBLE);
                    // Only the first entry of upload_url is taken as the track; with a null or
                    // empty list musicUrl keeps its earlier value, which is null on the first
                    // load.
                    if (mCourseDetailsBean.getUpload_url() != null && mCourseDetailsBean.getUpload_url().size() > 0) {
                        musicUrl = mCourseDetailsBean.getUpload_url().get(0);
                        initMusic(musicUrl);
                    }
                    // Runs whether or not a track URL was found, so the effect manager and its
                    // observer exist before the play button is tapped.
                    initMusic(musicUrl);
                    tvContentInto.setText(mCourseDetailsBean.getCourse_introduce());
                    break;
                // Every other upload type shows the bottom section with the introduction and hides
                // the WebView.
                default:   //图片(和视频还有其他)
                    cvBottom.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    tvContentInto.setText(mCourseDetailsBean.getCourse_introduce());
                    break;
            }
        }
    }

    //腾讯云
    private void initMusic(String musicUrl) {
        // The shared TRTCCloud instance is fetched once; the effect manager, volume and observer
        // are set again on every call.
        if (mTrtcCloud == null) {
            mTrtcCloud = TRTCCloud.sharedInstance(mActivity);
        }
        mEffectManager = mTrtcCloud.getAudioEffectManager();
        mEffectManager.setAllMusicVolume(musicVolume);
        musicListener();
    }


    /**
     * 监听背景音乐播放进度
     */
    public void musicListener() {
        // Observer registered under the parsed course id, the same id used by start, pause, resume
        // and stop, so that track's progress reaches this screen.
        mEffectManager.setMusicObserver(Integer.parseInt(mId), new TXAudioEffectManager.TXMusicPlayObserver() {
            @Override
            public void onStart(int id, int errCode) {

            }

            @Override
            public void onPlayProgress(int id, long curPtsMS, long durationMS) {
                totalPosition = durationMS;
                playPosition = curPtsMS;
                // The cast binds before the division: a duration of 185000 ms becomes the int
                // 185000, then 185 seconds, which DateUtil formats for display.
                tvPlaybackProgressTotal.setText(DateUtil.getInstance().formatMinuteTime((int) totalPosition / 1000));
                tvCurrentProgress.setText(DateUtil.getInstance().formatMinuteTime((int) playPosition / 1000));
                // Bar max and progress stay in milliseconds; at 92500 of 185000 the bar shows half
                // full.
                progressBar.setMax((int) totalPosition);
                progressBar.setProgress((int) playPosition);
            }

            @Override
            public void onComplete(int id, int errCode) {
                LogPlus.e("播放结束    onComplete: ");
            }
        });
    }

    /**
     * 图文混杂
     *
     * @param replence
     */
    @SuppressLint("JavascriptInterface")
    private void initWeb(String replence) {
        // Content starting with "http" counts as a URL and is remembered in mUrl; anything else is
        // rendered as an HTML string with no base URL.
        if (replence.startsWith("http")) {
            mUrl = replence;
            webView.loadUrl(replence);
        } else {
            webView.loadDataWithBaseURL(null, replence, "text/html", "utf-8", null);
        }

        webView.addJavascriptInterface(this, "androidH5");
        webView.addJavascriptInterface(this, "goBack");
        webView.setWebViewClient(client);
        // 启用支持JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_details;
    }

    /**
     * Drops the TRTCCloud reference and stops the track under the parsed course id before the base
     * teardown runs.
     */
    @Override
    protected void onDestroy() {  //退出界面，停止播放
        if (mTrtcCloud != null) {
            mTrtcCloud = null;
        }
        if (mEffectManager != null) {
            mEffectManager.stopPlayMusic(Integer.parseInt(mId));
        }
        super.onDestroy();
    }


    /**
     * Pauses whenever the screen leaves the foreground and resets isPlay and the icon, so the next
     * tap resumes because playPosition is above zero.
     */
    @Override
    protected void onPause() {  //切入后台时，暂停播放
        super.onPause();
        if (mEffectManager != null) {
            mEffectManager.pausePlayMusic(Integer.parseInt(mId));
            isPlay = false;
            iv_musice_puse.setImageResource(R.mipmap.icon_audio_pause);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
