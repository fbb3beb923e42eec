package com.example.framwork.widget.tablayout.listener;

/**
 * A tab: its title and the icons shown when it is selected and when it is not.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
