// Stand-in for the ICBC pay SDK (com.icbc.ndf.jft): the result handed to OrderResultCallBack.
package com.icbc.ndf.jft.contants;

public class PayResultVO {
    public String tranCode;
    public String tranMsg;
    public String payMethod;
    public String wxMiniprogramExtraData;

    @Override
    public String toString() {
        return "PayResultVO{tranCode=" + tranCode + ", tranMsg=" + tranMsg + ", payMethod=" + payMethod
                + ", wxMiniprogramExtraData=" + wxMiniprogramExtraData + "}";
    }
}
