/*
 * Holds a single help topic title, read through getTitle.
 */
package com.ixvera.hearthealthconsult.ui.mine.bean;

/**
 * One help topic.
 */
public class MineHelpListBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
