/*
 * Screen that shows a title bar and a WebView. onCreate chooses between loadUrl and
 * loadDataWithBaseURL based on the content extra, and onDestroy releases the WebView and leaves
 * the AppManager stack.
 */
package com.example.framwork.base;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.framwork.R;
import com.example.framwork.baseapp.AppManager;

/**
 * 网页页面：显示标题，content 为 http(s) 地址时加载地址，否则按 HTML 文本显示
 */
public class WebViewActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_web_view);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ((TextView) findViewById(R.id.tv_title)).setText(title == null ? "" : title);
        webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        if (content == null) {
            content = "";
        }
        String trimmed = content.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            webView.loadUrl(trimmed);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        webView.destroy();
        super.onDestroy();
    }
}
