package com.ixvera.hearthealthconsult.ui.login.activity;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.PlainActivity;

/**
 * Plain screen: title and the extras it was given.
 */
public class LoginBindPhoneActivity extends PlainActivity {
    @Override
    protected int getTitleRes() {
        return R.string.screen_login_bind_phone;
    }
}
