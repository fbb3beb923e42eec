/*
 * Singleton with two time-formatting helpers that keep no state.
 */
package com.example.framwork.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateUtil {
    private static final DateUtil INSTANCE = new DateUtil();

    public static DateUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 秒数格式化为 "mm:ss"，如 125 -> "02:05"
     */
    public String formatMinuteTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes do not wrap into hours, so 3725 gives "62:05"; negative input was already
        // clamped and gives "00:00".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public String getCurDateStr() {
        // A new formatter is made on each call, so no SimpleDateFormat is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
