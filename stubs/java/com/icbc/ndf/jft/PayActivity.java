// Stand-in for the ICBC pay SDK (com.icbc.ndf.jft.PayActivity): the SDK's pay screen, which pays
// through a WeChat mini program. openPayActivityMini starts this screen; with no WeChat on this
// device the order cannot be paid there, so once opened the screen reports the payment as not made
// (onError, tranCode 6666 "支付取消") on the main thread. finishPayActivity closes it.
package com.icbc.ndf.jft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.utils.OrderResultCallBack;

public class PayActivity extends Activity {
    private static OrderResultCallBack sCallBack;
    private static PayActivity sInstance;

    public static void openPayActivityMini(Activity activity, String orderInfo, String path, int miniProgramType,
                                           String miniProgramId, String wxAppId, OrderResultCallBack callBack) {
        sCallBack = callBack;
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("path", path);
        intent.putExtra("miniProgramType", miniProgramType);
        intent.putExtra("miniProgramId", miniProgramId);
        intent.putExtra("wxAppId", wxAppId);
        activity.startActivity(intent);
    }

    public static void finishPayActivity() {
        if (sInstance != null) {
            sInstance.finish();
            sInstance = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        final OrderResultCallBack callBack = sCallBack;
        sCallBack = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            PayResultVO result = new PayResultVO();
            result.tranCode = "6666";
            result.tranMsg = "支付取消";
            result.wxMiniprogramExtraData = "";
            if (callBack != null) {
                callBack.onError(result);
            }
            if (!isFinishing()) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }
}
