package com.ixvera.hearthealthconsult.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.framwork.bean.EventMessage;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat answers a payment to. The result is posted for the checkout screens:
 * errCode 0 -> 10020 (paid), -2 -> 10022 (user cancelled), anything else -> 10021 (failed).
 * The screen has no layout and finishes once the answer is handled.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        int type;
        if (resp.errCode == 0) {
            type = 10020;
        } else if (resp.errCode == -2) {
            type = 10022;
        } else {
            type = 10021;
        }
        EventBus.getDefault().post(new EventMessage(type));
        finish();
    }
}
