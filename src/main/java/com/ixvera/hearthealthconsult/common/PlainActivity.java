/*
 * Shows a titled screen whose body lists every extra it was started with, sorted by key, and whose
 * back icon calls finish(). Subclasses supply only the title resource. getIntentData builds the
 * text and initViewsAndEvents puts it on screen.
 */
package com.ixvera.hearthealthconsult.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvera.hearthealthconsult.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple screen: a title bar with back, and the extras it was started with, one
 * "key: value" line each (e.g. "index: 25").
 */
public abstract class PlainActivity extends BaseActivity {
    /**
     * Stays empty when the intent had no extras, so the content view then shows nothing.
     */
    private String mExtras = "";

    /**
     * String resource of the title.
     */
    protected abstract int getTitleRes();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_plain;
    }

    @Override
    protected void getIntentData(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        List<String> keys = new ArrayList<>(extras.keySet());
        // Sorting gives a fixed order: extras "index" = "25" and "b" = 1 print as "b: 1", then
        // "index: 25".
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            // A newline goes only between entries, so the text never ends with one.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(key).append(": ").append(extras.get(key));
        }
        mExtras = text.toString();
    }

    @Override
    protected void initViewsAndEvents() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleRes());
        ((TextView) findViewById(R.id.tv_content)).setText(mExtras);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
