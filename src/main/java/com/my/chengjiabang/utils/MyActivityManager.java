/*
 * Counts living activities: it adds one on each creation callback and subtracts one on each
 * destruction callback, and ignores every other lifecycle callback.
 */
package com.my.chengjiabang.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录应用中存活的 Activity 数量，由 MyApplication 注册
 */
public class MyActivityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * The field is static so getActivitySize can be read without a reference to the registered
     * instance. The constructor sets it back to zero, so the count starts from when this callback
     * object is made.
     */
    private static int activitySize;

    public MyActivityManager() {
        activitySize = 0;
    }

    public static int getActivitySize() {
        return activitySize;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activitySize++;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activitySize--;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
