package com.ixvera.hearthealthconsult.ui.home.activity;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.PlainActivity;

/**
 * Plain screen: title and the extras it was given.
 */
public class StudioSearchActivity extends PlainActivity {
    @Override
    protected int getTitleRes() {
        return R.string.screen_studio_search;
    }
}
