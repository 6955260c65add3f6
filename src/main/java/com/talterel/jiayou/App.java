/*
 * Keeps a static reference to the running application, runs Dagger injection when the app starts
 * so activities can get their injector from activityInjector(), tracks a group of activities to
 * close together, and reads the installed version from the package manager. The static instance is
 * set in onCreate, so getInstance() returns null before the application has been created.
 */
package com.talterel.jiayou;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talterel.jiayou.di.DaggerAppComponent;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

public class App extends Application implements HasActivityInjector {

    private static App instance;

    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;

    /**
     * 登录、注册、改密码等界面，登录或退出时一起关闭
     */
    private List<Activity> activities = new LinkedList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Fills activityInjector. Application.onCreate runs before any activity is created, so the
        // field is set before any activity asks activityInjector() for it.
        DaggerAppComponent.builder().application(this).build().inject(this);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    /**
     * Adding the same activity twice makes finishAllActivity call finish() on it twice. The list
     * holds each activity until finishAllActivity clears it.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // The list is cleared after the loop rather than inside it, because removing elements
        // during the for-each would throw ConcurrentModificationException.
        activities.clear();
    }

    public String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public int getAppVersion() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Looks up this app's own package with flags 0. A NameNotFoundException becomes null, which
     * the two getters above turn into "" and 0.
     */
    private PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
