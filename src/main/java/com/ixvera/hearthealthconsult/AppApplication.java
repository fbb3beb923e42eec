/*
 * Runs once at process start. It keeps a static reference to itself, gives BasePresenter the
 * server address from AppConfig with "/api" appended, and registers BigImageLoader with
 * ZoomMediaLoader. It also has helpers that start an activity from any context.
 */
package com.ixvera.hearthealthconsult;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.utils.BigImageLoader;
import com.previewlibrary.ZoomMediaLoader;
import com.ixvera.hearthealthconsult.common.AccountManger;
import com.ixvera.hearthealthconsult.common.AppConfig;
import com.ixvera.hearthealthconsult.model.UserDataInfo;

/**
 * The manifest's application: points the presenters at the server, registers the big-image
 * loader, and gives access to the signed-in user.
 */
public class AppApplication extends Application {
    private static AppApplication instance;
    public UserDataInfo.UserInfo userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code reached from onCreate can use getInstance; until then getInstance
        // returns null.
        instance = this;
        BasePresenter.setBaseUrl(AppConfig.getUrl("/api"));
        ZoomMediaLoader.getInstance().init(new BigImageLoader());
    }

    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * The stored user, an empty one when nobody is signed in.
     */
    public UserDataInfo.UserInfo getUserInfo() {
        // Reads and parses the preferences on every call; the public userInfo field is only as
        // fresh as the last call.
        UserDataInfo.UserInfo stored = AccountManger.getInstance(this).getUserInfo();
        // Never returns null: an empty UserInfo stands in when nobody is signed in.
        userInfo = stored != null ? stored : new UserDataInfo.UserInfo();
        return userInfo;
    }

    public static void openActivity(Context context, Class<?> clazz) {
        openActivity(context, clazz, null);
    }

    public static void openActivity(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        // A null bundle adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is
        // needed to start from it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
