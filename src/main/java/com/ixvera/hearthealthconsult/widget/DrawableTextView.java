/*
 * Builds a clickable agreement line: setTitle turns the two link strings inside the text into
 * coloured, non-underlined spans, and a tap on either calls the registered listener with 0 for the
 * first and 1 for the second. The listener may be set before or after setTitle, because each span
 * reads mListener only at tap time.
 */
package com.ixvera.hearthealthconsult.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Agreement line with two tappable links, e.g. "已阅读并同意《用户注册协议》与《隐私政策》". The first link
 * reports showType 0, the second showType 1.
 */
public class DrawableTextView extends TextView {
    /**
     * Null until set; taps on a link do nothing while it is null.
     */
    private OnProtocolClickListener mListener;

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProtocolClickeListner(OnProtocolClickListener listener) {
        mListener = listener;
    }

    /**
     * Shows text and colours link1 and link2 (their first occurrence in text) with color, an ARGB
     * value. A link that is not part of text stays plain.
     */
    public void setTitle(int color, String text, String link1, String link2) {
        SpannableString spannable = new SpannableString(text);
        addLink(spannable, text, link1, color, 0);
        addLink(spannable, text, link2, color, 1);
        setText(spannable);
        // Without LinkMovementMethod the ClickableSpans receive no touch events and the links
        // cannot be tapped.
        setMovementMethod(LinkMovementMethod.getInstance());
        // Keeps a tapped link from flashing a background colour.
        setHighlightColor(Color.TRANSPARENT);
    }

    private void addLink(SpannableString spannable, String text, String link, int color, int showType) {
        // A null or empty link, or one missing from text, yields -1 and no span; e.g. text "a and
        // b" with link "b" gives start 6 and a span from 6 to 7.
        int start = link == null || link.isEmpty() ? -1 : text.indexOf(link);
        if (start < 0) {
            return;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mListener != null) {
                    mListener.onProtocolClick(showType, DrawableTextView.this);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnProtocolClickListener {
        void onProtocolClick(int showType, TextView textView);
    }
}
