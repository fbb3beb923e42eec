package com.ixvera.hearthealthconsult.ui.mine.bean;

/**
 * One reason row of the account cancellation list; check marks the chosen row.
 */
public class AccountCancelBean {
    private String title;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }
}
