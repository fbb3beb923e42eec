package com.ixvera.hearthealthconsult.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "get code" button of the login and forgot-password screens. The countdown is run on it by
 * TimerUtil.timers(), which disables it and writes the seconds left into it.
 */
public class VerifyCodeButton extends TextView {

    public VerifyCodeButton(Context context) {
        super(context);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
