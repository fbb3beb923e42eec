/*
 * Process-wide registry of live activities kept in insertion order, so the last one added is the
 * current one. Screens add themselves when created and remove themselves when destroyed, and the
 * finish methods close some or all of them.
 */
package com.example.framwork.baseapp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理：页面在 onCreate 加入、onDestroy 移出
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // An activity is added at most once, so repeated calls keep its original position.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈顶 Activity，栈空返回 null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有 Activity
     */
    public void finishAllActivity() {
        // Iterates over a copy because finishActivity removes from the stack during the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
    }

    /**
     * 关闭除 cls 类型以外的所有 Activity
     */
    public void finishAllActivity(Class<?> cls) {
        List<Activity> list = new ArrayList<>(activityStack);
        for (Activity activity : list) {
            // Matches the exact class only, so subclasses of cls are finished too.
            if (activity.getClass() != cls) {
                finishActivity(activity);
            }
        }
    }
}
