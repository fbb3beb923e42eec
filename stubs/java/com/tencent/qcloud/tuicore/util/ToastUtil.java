// Stand-in for Tencent TUICore (com.tencent.qcloud.tuicore.util.ToastUtil): shows a toast through
// Android's Toast with the application context.
package com.tencent.qcloud.tuicore.util;

import android.app.ActivityThread;
import android.widget.Toast;

public class ToastUtil {

    public static void toastLongMessage(String message) {
        Toast.makeText(ActivityThread.currentApplication(), message, Toast.LENGTH_LONG).show();
    }
}
