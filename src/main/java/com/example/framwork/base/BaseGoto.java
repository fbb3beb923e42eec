/*
 * Static helpers that start the framework's web and scan screens and pass what they show as intent
 * extras.
 */
package com.example.framwork.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.framwork.zxing.ui.ZXingScanActivity;

/**
 * 框架内公共页面跳转
 */
public class BaseGoto {

    /**
     * 打开网页页面：content 为 http(s) 地址时加载该地址，否则当作 HTML 文本显示
     */
    public static void toWebView(Context context, String title, String content) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_TITLE, title);
        intent.putExtra(WebViewActivity.EXTRA_CONTENT, content);
        // Android refuses to start an activity from a context that is not an activity, such as the
        // application, unless the new-task flag is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开扫码页面；扫码结果以 ZXingScanActivity.QRCodeInfo 发到 EventBus，带回 type
     *
     * @param titleBg 标题栏背景资源，0 为透明
     * @param type    区分扫码来源
     */
    public static void toQRCode(Activity activity, int titleBg, String type) {
        Intent intent = new Intent(activity, ZXingScanActivity.class);
        // These keys are plain strings here, unlike the web screen's constants.
        intent.putExtra("title_bg", titleBg);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
