/*
 * Reads the system status bar height and puts the window into a layout that draws under a
 * see-through status bar, with light or dark icons. Both setters set the same two layout flags, so
 * content reaches the top edge either way.
 */
package com.example.framwork.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：高度、透明、亮色模式（深色图标）
 */
public class StatusBarUtil {

    /**
     * 系统状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        // Looks the height up by name among the platform's dimension resources; an id of 0 means
        // not found, and 0 is returned.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 状态栏透明，内容延伸到状态栏下面（页面自行用状态栏高度的占位 View 留出位置）
     */
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be off for setStatusBarColor to take effect, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORs into the current flags, so other visibility settings are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏图标：dark 为 true 时深色图标（亮色状态栏），否则白色图标；内容延伸到状态栏下面
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces every visibility flag instead of adding to them, so flags set earlier are
        // cleared.
        decor.setSystemUiVisibility(flags);
    }
}
