/*
 * Shows a short toast from any thread, posting it to the main looper when the caller is on another
 * thread.
 */
package com.example.framwork.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 提示，非主线程调用时切到主线程显示
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        // Uses the application context so the toast does not hold an activity; the given context
        // is the fallback when there is none.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
