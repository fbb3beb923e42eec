package com.ixvera.hearthealthconsult.ui.mine.activity;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.PlainActivity;

/**
 * Plain screen: title and the extras it was given.
 */
public class MinePurchasedCourseActivity extends PlainActivity {
    @Override
    protected int getTitleRes() {
        return R.string.screen_mine_purchased_course;
    }
}
