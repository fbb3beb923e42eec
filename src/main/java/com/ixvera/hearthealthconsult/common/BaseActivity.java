package com.ixvera.hearthealthconsult.common;

import android.os.Bundle;

import com.example.framwork.base.QuickActivity;
import com.ixvera.hearthealthconsult.AppApplication;
import com.ixvera.hearthealthconsult.model.UserDataInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The app's screen base: the framework's plus the signed-in user.
 */
public abstract class BaseActivity extends QuickActivity {
    protected UserDataInfo.UserInfo userInfo;
    protected IWXAPI mWxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the framework's onCreate so that initPUserInfo overrides can use it.
        mActivity = this;
        initPUserInfo();
        super.onCreate(savedInstanceState);
    }

    protected void initPUserInfo() {
        userInfo = AppApplication.getInstance().getUserInfo();
    }
}
