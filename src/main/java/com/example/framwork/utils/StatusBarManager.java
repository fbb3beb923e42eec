/*
 * Thin entry points for status bar styling that hand all the work to StatusBarUtil.
 */
package com.example.framwork.utils;

import android.app.Activity;

/**
 * 沉浸式状态栏
 */
public class StatusBarManager {

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void setTranslucentStatus(Activity activity) {
        StatusBarUtil.setTranslucent(activity);
    }

    /**
     * dark 为 true 时状态栏用深色图标，否则白色图标
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        StatusBarUtil.setAndroidNativeLightStatusBar(activity, dark);
        // Always reports success; the result does not depend on the device or the call.
        return true;
    }
}
