/*
 * Writes messages to the Android log under the single tag "LogPlus"; each level goes through text,
 * which turns a Throwable into its full stack trace.
 */
package com.example.framwork.utils;

import android.util.Log;

/**
 * 日志输出，异常输出完整堆栈
 */
public class LogPlus {
    private static final String TAG = "LogPlus";

    public static void e(Object msg) {
        Log.e(TAG, text(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, text(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, text(msg));
    }

    public static void w(Object msg) {
        Log.w(TAG, text(msg));
    }

    private static String text(Object msg) {
        if (msg instanceof Throwable) {
            return Log.getStackTraceString((Throwable) msg);
        }
        // Any other value, null included, becomes its toString text or "null".
        return String.valueOf(msg);
    }
}
