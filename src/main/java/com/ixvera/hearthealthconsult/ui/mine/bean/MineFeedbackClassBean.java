package com.ixvera.hearthealthconsult.ui.mine.bean;

/**
 * One feedback type; select marks the chosen one.
 */
public class MineFeedbackClassBean {
    private String title;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }
}
