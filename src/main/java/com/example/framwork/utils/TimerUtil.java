/*
 * Drives countdown labels on a TextView through CountDownTimer at one-second ticks. There is a
 * fixed 60-second code countdown and a payment countdown whose length is copied from the static
 * millisInFuture when the instance is made. Only the payment timer is kept in mTimer, so cancel
 * stops that one and not the code countdown.
 */
package com.example.framwork.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时：验证码按钮 60 秒（timers），订单支付剩余时间 mm:ss（halfHourTimers，时长 millisInFuture）
 * 回调在创建它的线程（主线程）执行
 */
public class TimerUtil {
    /** 支付倒计时时长（毫秒），默认半小时，所有 TimerUtil 共用，需在创建前设置 */
    public static long millisInFuture = 30 * 60 * 1000L;
    private static final long CODE_MILLIS = 60 * 1000L;

    private final TextView mTextView;
    private final long mMillis;
    private CountDownTimer mTimer;

    public TimerUtil(TextView textView) {
        mTextView = textView;
        // Copied at construction, so changing millisInFuture later affects only instances created
        // afterwards.
        mMillis = millisInFuture;
    }

    /**
     * 验证码倒计时：按钮不可点，显示 "59s"… 结束后显示 "重新获取" 并恢复可点
     */
    public void timers() {
        mTextView.setEnabled(false);
        new CountDownTimer(CODE_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: with 59 400 ms left, (59400 + 999) / 1000 = 60, so
                // the label reads "60s".
                mTextView.setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                mTextView.setText("重新获取");
                mTextView.setEnabled(true);
            }
        }.start();
    }

    /**
     * 支付剩余时间倒计时，显示 "mm:ss"，结束显示 "00:00"
     */
    public void halfHourTimers() {
        mTimer = new CountDownTimer(mMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Same rounding up; e.g. 1 799 500 ms left gives 1800 s, shown as 30:00 (1800 / 60
                // = 30, 1800 % 60 = 0).
                long seconds = (millisUntilFinished + 999) / 1000;
                mTextView.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                mTextView.setText("00:00");
            }
        }.start();
    }

    /**
     * 停止支付倒计时（页面销毁时调用）
     */
    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
