package com.ixvera.hearthealthconsult.ui.city;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.PlainActivity;

/**
 * Plain screen: title and the extras it was given.
 */
public class CityListActivity extends PlainActivity {
    @Override
    protected int getTitleRes() {
        return R.string.screen_city_list;
    }
}
