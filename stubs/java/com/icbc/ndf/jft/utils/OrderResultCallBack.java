// Stand-in for the ICBC pay SDK (com.icbc.ndf.jft): how the pay screen reports its outcome.
package com.icbc.ndf.jft.utils;

import com.icbc.ndf.jft.contants.PayResultVO;

public interface OrderResultCallBack {
    void onSuccess(PayResultVO payResultVO);

    void onError(PayResultVO payResultVO);
}
