/*
 * Serializes the user with Gson into one JSON string under the key "userInfo" in the private
 * preferences file "account", and parses it back on read.
 */
package com.ixvera.hearthealthconsult.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvera.hearthealthconsult.model.UserDataInfo;

/**
 * Keeps the signed-in user in the app's preferences.
 */
public class AccountManger {
    private static final String KEY = "userInfo";
    private final SharedPreferences preferences;

    private AccountManger(Context context) {
        // The application context keeps the manager from holding an activity.
        preferences = context.getApplicationContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static AccountManger getInstance(Context context) {
        // Makes a new manager on each call; all of them share one preferences file, so a write is
        // seen by the next read.
        return new AccountManger(context);
    }

    public void setUserInfo(UserDataInfo.UserInfo userInfo) {
        // apply updates the in-memory value at once and saves to disk in the background.
        preferences.edit().putString(KEY, new Gson().toJson(userInfo)).apply();
    }

    /**
     * The stored user, or null when nobody is signed in.
     */
    public UserDataInfo.UserInfo getUserInfo() {
        String json = preferences.getString(KEY, null);
        return json == null ? null : new Gson().fromJson(json, UserDataInfo.UserInfo.class);
    }
}
