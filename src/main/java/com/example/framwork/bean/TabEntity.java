/*
 * Tab description handed to the tab layout through CustomTabEntity; the three getters return the
 * constructor's title and two icon ids unchanged.
 */
package com.example.framwork.bean;

import com.example.framwork.widget.tablayout.listener.CustomTabEntity;

/**
 * A tab with a title and two icon resource ids; 0 means no icon.
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    /**
     * Arguments are stored as given, with no checks.
     */
    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
