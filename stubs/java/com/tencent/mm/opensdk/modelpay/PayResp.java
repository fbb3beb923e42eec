// Stand-in for the WeChat SDK (com.tencent.mm.opensdk): WeChat's answer to a payment request.
package com.tencent.mm.opensdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
    public String extData;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }

    /**
     * The bundle keys are this stub's own, not the ones WeChat's SDK uses.
     */
    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("wx_pay_prepayid", prepayId);
        bundle.putString("wx_pay_extdata", extData);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        prepayId = bundle.getString("wx_pay_prepayid");
        extData = bundle.getString("wx_pay_extdata");
    }
}
