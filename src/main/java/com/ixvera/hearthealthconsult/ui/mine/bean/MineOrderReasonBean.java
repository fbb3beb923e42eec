package com.ixvera.hearthealthconsult.ui.mine.bean;

/**
 * One order cancellation reason; check marks the chosen one.
 */
public class MineOrderReasonBean {
    private String cancel_cause;
    private boolean check;

    public String getCancel_cause() {
        return cancel_cause;
    }

    public boolean isCheck() {
        return check;
    }
}
