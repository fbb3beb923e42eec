/*
 * Hosts the home screen: on setup it places a new HomeNewFragment into the fl_content container.
 */
package com.ixvera.hearthealthconsult.ui;

import android.content.Intent;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.BaseActivity;
import com.ixvera.hearthealthconsult.ui.home.HomeNewFragment;

/**
 * The launcher: shows the home tab.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        // commit() is asynchronous, so the fragment's views exist only after the transaction runs.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new HomeNewFragment()).commit();
    }
}
